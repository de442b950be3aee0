/*
 * Two no-argument callbacks, onShow and onHide, each defined by the implementer.
 */
package app.listeners3;

public interface ScreenCallback {

    public void onShow();
    public void onHide();
}
