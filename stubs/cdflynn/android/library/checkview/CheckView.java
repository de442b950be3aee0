// Stand-in for cdflynn's CheckView (checkview is not served here): draws a tick once check() is
// called, without the stroke animation.
package cdflynn.android.library.checkview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CheckView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.rgb(76, 175, 80));
    }

    /**
     * Draws the tick at once; the library animates its stroke.
     */
    public void check() {
        checked = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!checked) {
            return;
        }
        float width = getWidth();
        float height = getHeight();
        paint.setStrokeWidth(Math.max(2f, Math.min(width, height) / 12f));
        tick.reset();
        tick.moveTo(width * 0.25f, height * 0.52f);
        tick.lineTo(width * 0.43f, height * 0.70f);
        tick.lineTo(width * 0.75f, height * 0.33f);
        canvas.drawPath(tick, paint);
    }
}
