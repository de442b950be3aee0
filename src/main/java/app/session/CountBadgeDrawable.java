/*
 * Draws a count badge: when visible is true, a filled circle in the app's primary color sits near
 * the top-right corner of the bounds, with the count centered in white bold text. The circle grows
 * by a fixed step once the count reaches 100, and the text shifts by one pixel for two or more
 * digits. setAlpha and setColorFilter leave drawing unchanged.
 */
package app.session;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevan.mart.R;

public class CountBadgeDrawable extends Drawable {
    /**
     * Must hold a decimal integer whenever visible is true, because draw parses it; other text
     * makes Integer.parseInt throw NumberFormatException.
     */
    public String count = "";
    public Paint textPaint;
    public Paint circlePaint;
    public Rect textBounds = new Rect();
    public float textSize;
    public boolean visible = false;

    public CountBadgeDrawable(Context context) {
        textSize = context.getResources().getDimension(R.dimen.cartTextSize);

        circlePaint = new Paint();
        circlePaint.setColor(context.getResources().getColor(R.color.primary));
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        // If loading the bundled font throws, the exception is dropped and the paint keeps its
        // default typeface.
        try {
            textPaint.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, R.font.helvetica_bold));
        } catch(Exception e) {
        }

        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // If not visible, don't draw
        if (!visible) {
            return;
        }
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // Position the badge in the top-right quadrant of the icon.
        float radius;
        float adds;
        int value = Integer.parseInt(count);
        // For 48×48 bounds the radius is 48/4 + 7.5 = 19.5, or 20.5 from 100 up. The center lands
        // at x = 48 − 19.5 + 8.2 = 36.7 and y = 19.5 − 12.5 = 7, so the circle extends past the
        // top and right edges.
        if(value < 100) {
            adds = (float) 7.5;
            radius = ((Math.min(width, height) / 4f) + adds);
        } else {
            adds = (float) 8.5;
            radius = ((Math.min(width, height) / 4f) + adds);
        }

        float circleCenterX = width - radius + (float) 8.2;
        float circleCenterY = radius + (float) -12.5;

        canvas.drawCircle(circleCenterX, circleCenterY, radius, circlePaint);

        // Draw the number in the center of the circle
        textPaint.getTextBounds(count, 0, count.length(), textBounds);
        // Adds half the text's bounding height to the center, so the baseline sits low enough for
        // the glyphs to appear vertically centered.
        float textY = (circleCenterY + (textBounds.bottom - textBounds.top) / 2f);

        float circleCenterX2 = circleCenterX;
        //for two or more digits
        if(Integer.parseInt(count) >= 10){
            circleCenterX2 = circleCenterX2 - 1;
            textY = textY - 1;
        }
        canvas.drawText(count, circleCenterX2, textY, textPaint);
    }


    @Override
    public void setAlpha(int alpha) {
        // Not implemented for this drawable
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // Not implemented for this drawable
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
