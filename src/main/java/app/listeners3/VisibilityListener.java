package app.listeners3;

/**
 * Track the visibility status of specific views
 */
public interface VisibilityListener {

    /**
     * Receives the current visibility flag of a tracked view.
     */
    public void onVisibilityChanged(boolean visible);
}
