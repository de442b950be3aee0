/*
 * A single callback that receives the new quantity as an int.
 */
package app.listeners3;

public interface QuantityListener {

    public void onQuantityChanged(int quantity);
}
