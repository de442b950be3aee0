package app.listeners3;

/**
 * Told when a row's check box in a list of order items changes.
 */
public interface CheckoutListener {

    /**
     * Receives the adapter position of the row and its new checked state.
     */
    void onChecked(int position, boolean checked);
}
