/*
 * Scroller that multiplies each startScroll duration by speedFactor before passing it on: the
 * default 1.0 leaves it unchanged, and 2.0 turns a 250 ms scroll into 500 ms.
 */
package app.session;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {
    public double speedFactor;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        this.speedFactor = 1.0d;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (((double) duration) * this.speedFactor));
    }
}
