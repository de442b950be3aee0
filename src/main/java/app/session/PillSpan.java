package app.session;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Draws its text on a rounded pill background.
 */
public class PillSpan extends ReplacementSpan {

    public int backgroundColor;

    public int textColor;

    public PillSpan(int backgroundColor, int textColor) {

        this.backgroundColor = backgroundColor;

        this.textColor = textColor;

    }

    @Override

    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

        CharSequence s = text.subSequence(start, end);

        float width = paint.measureText(s.toString());

        // The pill fills exactly the space getSize reserves: the text width plus 10 px on each
        // side, from the line top to the line bottom.
        RectF rect = new RectF(x, top, x + width + 10 + 10, bottom);

// text background

        paint.setColor(backgroundColor);

        canvas.drawRoundRect(rect, 60, 60, paint);

// text

        paint.setColor(textColor);

        // Text shifted 10 px right to sit inside the pill.
        canvas.drawText(text, start, end, x + 10, y, paint);

    }

    @Override

    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

        CharSequence s = text.subSequence(start, end);

        float width = paint.measureText(s.toString());

        // Reserves text width plus 10 px on each side and leaves the font metrics as they are.
        return (int) (width + 10 + 10);

    }

}
