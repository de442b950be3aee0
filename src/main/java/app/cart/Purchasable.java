package app.cart;

/**
 * Basic interface of an item that can be stored in the cart. Items added to
 * the cart are handled as Product instances, so objects retrieved from the
 * cart can be cast to the Product class.
 */
public interface Purchasable
{
	public String getName();
	public int getQuantity();

	/**
	 * Cart code casts the stored item to Product and expects a non-null value here; an empty
	 * string means no context has been set yet.
	 */
	public String getPlacementContext();
}
