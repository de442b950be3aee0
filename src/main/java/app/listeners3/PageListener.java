/*
 * A single callback that receives the selected position as an int.
 */
package app.listeners3;

public interface PageListener {

    public void onPageSelected(int pos);
}
