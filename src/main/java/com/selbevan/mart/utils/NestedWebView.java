/*
 * Makes a WebView a nested scrolling child, so a parent can take part of each vertical drag.
 * onTouchEvent works on a copy of each event: on down it starts a vertical nested scroll, on move
 * it offers the delta to the parent before and after the WebView scrolls, and on up or cancel it
 * stops. nestedOffsetY sums how far the parent has shifted the view, so later coordinates can be
 * corrected. The NestedScrollingChild methods hand each call to childHelper.
 */
package com.selbevan.mart.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedWebView extends WebView implements NestedScrollingChild {
    /**
     * Touch y from the previous move, less any shift in the window, used to work out the next
     * delta.
     */
    public int lastMotionY;
    /**
     * Total window shift of this view during the current gesture; it is reset on each down and
     * added to event coordinates, so the WebView sees a steady finger position.
     */
    public int nestedOffsetY;
    public NestedScrollingChildHelper childHelper = new NestedScrollingChildHelper((View) this);
    /**
     * Reused output arrays for the helper, index 1 being y: scrollOffset receives the view's
     * movement in the window, scrollConsumed how much the parent took.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];

    public NestedWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.R.attr.webViewStyle);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean handled;
        // A copy is adjusted, so the caller's event is left unchanged.
        MotionEvent event = MotionEvent.obtain(motionEvent);
        int actionMasked = event.getActionMasked();
        if (actionMasked == 0) {
            this.nestedOffsetY = 0;
        }
        int y = (int) event.getY();
        // Example: if the parent has moved the view up 30 px, nestedOffsetY is -30 and a raw y of
        // 130 is passed on as 100.
        event.offsetLocation(0.0f, (float) this.nestedOffsetY);
        boolean moveHandled = false;
        if (actionMasked == 0) {
            handled = super.onTouchEvent(event);
            this.lastMotionY = y;
            // Axis 2 is vertical; here the parent can accept or decline the gesture.
            startNestedScroll(2);
        } else if (actionMasked != 1) {
            if (actionMasked != 2) {
                if (actionMasked != 3) {
                    // Actions other than down (0), up (1), move (2) and cancel (3) return false
                    // here.
                    return false;
                }
            } else {
                // A finger moving up gives a positive delta; for example, lastMotionY 200 and y
                // 180 give 20.
                int deltaY = this.lastMotionY - y;
                int consumedOffsetY = 0;
                // The parent gets first claim on the delta; what it consumes is subtracted before
                // the WebView scrolls, and the event is shifted back by the view's own window
                // movement.
                if (dispatchNestedPreScroll(0, deltaY, this.scrollConsumed, this.scrollOffset)) {
                    consumedOffsetY = 0 + this.scrollOffset[1];
                    deltaY -= this.scrollConsumed[1];
                    event.offsetLocation(0.0f, (float) (-this.scrollOffset[1]));
                    this.nestedOffsetY += this.scrollOffset[1];
                }
                moveHandled = super.onTouchEvent(event);
                int[] offset = this.scrollOffset;
                // Offers the rest of the delta to the parent after the WebView's own scroll, again
                // tracking how far the view moved in the window.
                if (dispatchNestedScroll(0, offset[1], 0, deltaY, offset)) {
                    consumedOffsetY += this.scrollOffset[1];
                    event.offsetLocation(0.0f, (float) this.scrollOffset[1]);
                    this.nestedOffsetY += this.scrollOffset[1];
                    this.lastMotionY -= this.scrollOffset[1];
                }
                // The next delta is measured from this y less the total window movement from both
                // dispatches, so a parent shift is not counted as finger motion.
                this.lastMotionY = y - consumedOffsetY;
                return moveHandled;
            }
            // Only cancel reaches here; like up below, it passes the event on and ends the nested
            // scroll.
            handled = super.onTouchEvent(event);
            stopNestedScroll();
        } else {
            handled = super.onTouchEvent(event);
            stopNestedScroll();
        }
        return handled;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Stop any nested scroll in progress before the flag changes.
        this.childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return this.childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Type 0 is a touch scroll, as opposed to a fling.
        return this.childHelper.startNestedScroll(axes, 0);
    }

    @Override
    public void stopNestedScroll() {
        this.childHelper.stopNestedScroll(0);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return this.childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return this.childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
