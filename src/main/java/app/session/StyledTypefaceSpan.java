/*
 * Applies a fixed Typeface when text is both drawn and measured, so layout widths match the
 * rendered glyphs. It also fakes any bold or italic that the previous paint style had but the new
 * typeface lacks.
 */
package app.session;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class StyledTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;
    public StyledTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    public static void applyTypeface(Paint paint, Typeface tf) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {

            oldStyle = old.getStyle();
        }

        // Keeps the styles the old paint had minus those tf provides. For example, an old
        // BOLD_ITALIC (3) with a BOLD typeface leaves ITALIC (2), so only the skew is added. A
        // null old typeface counts as style 0.
        int need = oldStyle & ~tf.getStyle();
        if ((need & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((need & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
