package com.selbevan.mart.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager that moves to the next page every interval while auto-scroll is started. With cycle
 * on, the page after the last one is the first; with cycle off, it stops at the last page. With
 * stop-when-touch on, a touch pauses the auto-scroll and lifting the finger resumes it.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Default time between two pages, in milliseconds.
     */
    public static final long DEFAULT_INTERVAL = 1500;

    /**
     * When true, page changes (auto or setCurrentItem with smooth scroll) take the scroll duration
     * set by setScrollDuration; when false, ViewPager's own timing is used.
     */
    public boolean scrollerEnabled;

    private long interval = DEFAULT_INTERVAL;

    private boolean cycle = true;

    private boolean stopScrollWhenTouch = true;

    private boolean autoScroll;

    private boolean stoppedByTouch;

    /**
     * Uses the main looper so that setCurrentItem is always called on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // Checks the flag again, so a run after stopAutoScroll neither moves the pager nor
            // posts again.
            if (!autoScroll) {
                return;
            }
            scrollOnce();
            // Posting again from run keeps a single chain. interval is read on each step, so
            // setInterval takes effect at the next one.
            handler.postDelayed(this, interval);
        }
    };

    private DurationScroller scroller;

    public AutoScrollViewPager(Context context) {
        super(context);
        setUpScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpScroller();
    }

    /**
     * Starts moving a page every interval; the first move comes one interval from now. Calling it
     * again restarts the wait.
     */
    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps a single pending task, so repeated starts do not make the pager
        // move faster.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    /**
     * Time in milliseconds a page change takes while scrollerEnabled is true.
     */
    public void setScrollDuration(int scrollDuration) {
        if (scroller != null) {
            scroller.duration = scrollDuration;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (stopScrollWhenTouch) {
            int action = event.getActionMasked();
            // Only a touch that actually paused auto-scroll resumes it. If auto-scroll was already
            // stopped, lifting the finger leaves it stopped.
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                stoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                stoppedByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending steps would otherwise keep running on a detached pager.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    /**
     * One step to the right; past the last page it wraps to the first when cycling.
     */
    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter != null ? adapter.getCount() : 0;
        // With 0 or 1 page there is nowhere to move, though the task keeps posting itself.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // For example, with 4 pages and cycling on, page 3 moves to 0; with cycling off, it stays
        // on 3.
        if (next >= count) {
            if (!cycle) {
                return;
            }
            next = 0;
        }
        setCurrentItem(next, true);
    }

    /**
     * ViewPager keeps its Scroller in the private field mScroller; it is replaced by one that can
     * take a fixed duration. If the field cannot be reached, ViewPager's own scroller stays.
     */
    private void setUpScroller() {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // Takes ViewPager's own interpolator, so only the duration changes.
            scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            field.set(this, scroller);
        } catch (Exception e) {
            // With a null scroller, setScrollDuration does nothing.
            scroller = null;
        }
    }

    private final class DurationScroller extends Scroller {

        /**
         * 250 ms until setScrollDuration changes it.
         */
        int duration = 250;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration passed in is ViewPager's own, and it is used while scrollerEnabled is
            // false.
            super.startScroll(startX, startY, dx, dy, scrollerEnabled ? this.duration : duration);
        }
    }
}
