package app.cart;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.selbevan.mart.AppController;
import com.selbevan.mart.exception.ProductNotFoundException;
import com.selbevan.mart.exception.QuantityOutOfRangeException;
import com.selbevan.mart.models.Product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

import app.listeners3.VisibilityListener;
import app.session.AppSession;
import app.session.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Process-wide cart held in the static instance; items maps product id to item, itemOrder keeps
 * insertion order, and both are mirrored into the "cartitems" preferences.
 */
public class Cart implements Serializable
{
	private static final long serialVersionUID = 42;
	public ConcurrentHashMap<Integer, Purchasable> items = new ConcurrentHashMap<>();
	public ConcurrentHashMap<Integer, Purchasable> unavailableItems = new ConcurrentHashMap<>();
	public static SharedPreferences cartPrefs, unavailablePrefs;
	public ArrayList<Purchasable> itemOrder = new ArrayList<>();
	public static Cart instance;
	public List<VisibilityListener> visibilityListeners = new ArrayList<>();
	public static AppSession session;
	public static SharedPreferences.Editor cartEditor, unavailableEditor;

	/**
	 * Must run before any other cart method, because the static session and preference editors
	 * stay null until it does; later calls keep the same instance but rebind those statics to the
	 * new context.
	 */
	public static Cart init(Context context)
	{
		if (instance == null) {
			instance = new Cart();
		}

		session = AppSession.initialize(context);
		cartEditor = context.getSharedPreferences("cartitems", Context.MODE_PRIVATE).edit();
		unavailableEditor = context.getSharedPreferences("unavailable_cartitems", Context.MODE_PRIVATE).edit();
		cartPrefs = context.getSharedPreferences("cartitems", Context.MODE_PRIVATE);
		unavailablePrefs = context.getSharedPreferences("unavailable_cartitems", Context.MODE_PRIVATE);

		return instance;
	}

	/**
	 * Adds the given purchasable to the cart. If the cart already contains
	 * an item with the same id, then the quantity is updated.
	 *
	 * @param item      represents the product to add to the cart.
	 * @param productId represents the id under which the item is stored.
	 * @param quantity  represents the quantity to set on an item already in the cart.
	 */
	public void addItem(
			Purchasable item,
			int productId,
			int quantity,
			String unlockValue,
			String productOfTheWeekDescription,
			String categoryName,
			String searchTerm,
			Boolean productDetailPage,
			String placementContext) throws JSONException
	{
		AppUtils.getInstance();

		// work out where in the app the item was added from
		String placementContext_str;
		// placementContext must not be null, since isEmpty is called on it directly.
		if (!placementContext.isEmpty()) {
			placementContext_str = placementContext;
		} else {
			placementContext_str = "";
		}
		// Precedence: a product detail page overrides everything, an unlock value overrides the
		// caller's context, and category then search fill in only when nothing is set yet.
		if (unlockValue != null && !unlockValue.isEmpty()) {
			placementContext_str = "Horizontal section: " + unlockValue;
		}
		if (categoryName != null && !categoryName.isEmpty() && placementContext_str.isEmpty()) {
			placementContext_str = "Category Listing";
		}
		if (searchTerm != null && !searchTerm.isEmpty() && placementContext_str.isEmpty()) {
			placementContext_str = "Search Page";
		}
		// Unboxed Boolean, so a null productDetailPage throws here.
		if (productDetailPage) {
			placementContext_str = "Product Detail Page";
		}

		// On a repeat add the stored instance is updated and kept in place, so its itemOrder
		// position stays; the passed item is used only for tracking.
		if (items.containsKey(productId)) {
			Product temp = (Product) items.get(productId);
			temp.setQuantity(quantity);

			session.prefs.refreshProductInWishLists(temp);

			// A placement context already recorded on the product is never overwritten.
			if (temp.getPlacementContext().isEmpty()) {
				temp.setPlacementContext(placementContext_str);
			}

			items.put(productId, temp);
			AppController.getInstance().trackFbAddToCart((Product) item, session.vendor);

			AppController.getInstance().pushAddToCart(
					(Product) item,
					session.customer != null ? (session.customer) + "" : "",
					session.prefs.getDeviceRequestKey(),
					placementContext_str);

			AppController.getInstance().pushAddedToCart(
					(Product) item,
					unlockValue,
					categoryName,
					searchTerm,
					productDetailPage,
					placementContext);
		} else {
			AppController.getInstance().trackFbAddToCart((Product) item, session.vendor);
			AppController.getInstance().pushAddToCart(
					(Product) item,
					session.customer != null ? (session.customer) + "" : "",
					session.prefs.getDeviceRequestKey(),
					placementContext_str);

			AppController.getInstance().pushAddedToCart(
					(Product) item,
					unlockValue,
					categoryName,
					searchTerm,
					productDetailPage,
					placementContext);

			session.prefs.refreshProductInWishLists((Product) item);

			if (((Product) item).getPlacementContext().isEmpty()) {
				((Product) item).setPlacementContext(placementContext_str);
			}

			// Only new items are appended to itemOrder, so it holds one entry per product id.
			itemOrder.add(item);
			items.put(productId, item);
		}

		// In the repeat-add branch this persists the passed item, not the updated stored one, so
		// the saved copy can differ from the in-memory entry.
		saveToPrefs(productId + "", (Product) item, true);
		notifyListeners(false);
	}

	/**
	 * Checks if the item is already in the cart.
	 *
	 * @param id represents the item to check.
	 * @return whether the given item id is in the cart.
	 */
	public boolean containsItem(int id)
	{
		return items.containsKey(id);
	}

	/**
	 * Gets the cart's product stored under the given id.
	 *
	 * @param id represents the product id.
	 * @return the product in the cart, or null when the id is not in the cart.
	 */
	public Product getProductById(int id)
	{
		return (Product) items.get(id);
	}

	/**
	 * Clears the contents of the cart and notifies listeners that the cart
	 * is now empty.
	 */
	public void clear()
	{
		// Both preference stores are wiped before the in-memory maps, so a restart after clear
		// loads nothing.
		cartEditor.clear();
		cartEditor.apply();

		unavailableEditor.clear();
		unavailableEditor.apply();

		items.clear();
		itemOrder.clear();
		unavailableItems.clear();

		session.prefs.setRescheduleCartNotification(true);
		notifyListeners(true);
	}


	/**
	 * Encodes the cart items as a list of product id and quantity entries.
	 *
	 * @return one entry per cart item.
	 */
	public JsonArray toRequestList()
	{
		// Iterates the hash map, so entry order does not follow itemOrder.
		JsonArray requestList = new JsonArray();
		for (Map.Entry<Integer, Purchasable> i : items.entrySet()) {
			JsonObject obj = new JsonObject();
			obj.addProperty("product_id", (((Product) i.getValue()).getId()));
			obj.addProperty("quantity", i.getValue().getQuantity());
			requestList.add(obj);
		}

		return requestList;
	}


	/**
	 * Each id is a quoted string of vendor id, dash and product id; vendor 7 and product 42 give
	 * "\"7-42\"". Order follows itemOrder.
	 */
	public List<String> getProductIdStrings()
	{
		List<String> itemsId = new ArrayList<>();
		Log.d("sdjlksd", itemOrder.size() + "");
		for (int i = 0; i < itemOrder.size(); i++) {
			int productId = ((Product) itemOrder.get(i)).getId();

			itemsId.add("\"" + session.prefs.getVendor().getId() + "-" + productId + "\"");
		}

		return itemsId;
	}

	public JsonArray buildRequestWithDescriptions()
	{
		JsonArray requestList = new JsonArray();

		for (Map.Entry<Integer, Purchasable> i : items.entrySet()) {
			JsonObject obj = new JsonObject();

			int productId = ((Product) i.getValue()).getId();

			// Uses the same vendor-product id form as getProductIdStrings, without the quotes.
			obj.addProperty("id", session.prefs.getVendor().getId() + "-" + productId);
			obj.addProperty("quantity", i.getValue().getQuantity());
			obj.addProperty("Description", i.getValue().getName());

			requestList.add(obj);
		}

		return requestList;
	}

	/**
	 * Gets a List from cart items.
	 *
	 * @return the list form of the cart.
	 */
	public List<Product> getProducts()
	{
		List<Product> result = new ArrayList<>();
		for (Map.Entry i : items.entrySet()) {
			result.add((Product) i.getValue());
		}

		return result;
	}

	/**
	 * Gets the size of the cart.
	 *
	 * @return the number of items in the cart.
	 */
	public int size()
	{
		return items.size();
	}

	public JsonArray toUnavailableRequestList()
	{
		JsonArray requestList = new JsonArray();
		for (Map.Entry<Integer, Purchasable> i : unavailableItems.entrySet()) {
			JsonObject obj = new JsonObject();
			obj.addProperty("product_id", (((Product) i.getValue()).getId()));
			obj.addProperty("quantity", i.getValue().getQuantity());
			requestList.add(obj);
		}

		return requestList;
	}

	/**
	 * Gets a ArrayList of available cart products, marking each as active.
	 *
	 * @return the array list of the cart products.
	 */
	public ArrayList<Product> getAvailableProducts()
	{
		ArrayList<Product> result = new ArrayList<>();
		for (Map.Entry<Integer, Purchasable> i : items.entrySet()) {
			((Product) items.get(i.getKey())).setActive(true);
			result.add((Product) items.get(i.getKey()));
		}

		return result;
	}

	/**
	 * Gets a ArrayList of unavailable cart products.
	 *
	 * @return the array list of the unavailable cart products.
	 */
	public ArrayList<Product> getUnavailableProducts()
	{
		ArrayList<Product> result = new ArrayList<>();
		for (Map.Entry i : unavailableItems.entrySet()) {
			result.add((Product) i.getValue());
		}

		return result;
	}

	/**
	 * Sets p's quantity to the cart quantity for id, or 0 when the id is not in the cart, and
	 * returns the same object.
	 */
	public Product withQuantity(Product p, int id)
	{
		if (items.containsKey(id)) {
			p.setQuantity(items.get(id).getQuantity());
		} else {
			p.setQuantity(0);
		}

		return p;
	}

	/**
	 * Loads all cart items from the storage on a background thread.
	 */
	public void loadFromStorage()
	{

		// Runs off the main thread, so items fill asynchronously and listeners are called from the
		// background thread; itemOrder is not rebuilt from storage.
		new Thread(
				new Runnable()
				{
					public void run()
					{
						// load available items from prefs
						if (cartEditor != null) {
							Map<String, ?> allEntries = cartPrefs.getAll();
							for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
								// Preference keys are the product ids written by saveToPrefs; a
								// key that is not an integer throws NumberFormatException and ends
								// the load.
								items.put(Integer.parseInt(entry.getKey()),
										new Gson().fromJson(entry.getValue().toString(), Product.class));
								Log.d("djhfjdfhfValue", entry.getValue().toString());
								// Called once per loaded entry, not once after the loop.
								notifyListeners(false);
							}
						}

					}
				}
		).start();
	}

	/**
	 * The flag tells each listener whether the cart was just cleared.
	 */
	public void notifyListeners(boolean cleared)
	{
		for (int i = 0; i < visibilityListeners.size(); i++) {
			visibilityListeners.get(i).onVisibilityChanged(cleared);
		}
	}

	public void removeItem(int productId) throws ProductNotFoundException, QuantityOutOfRangeException
	{
		// Remove from cart and shared prefs
		if (!items.containsKey(productId))
			return;

		Product product = (Product) items.get(productId);
		// The map does not hold null values, so this only catches a removal racing between the two
		// lookups.
		if (product == null) return;

		// Only an item whose own id matches its key is removed; otherwise nothing changes except
		// the notification.
		if (product.getId() == productId) {
			AppController controller = AppController.getInstance();
			Bundle bundle = new Bundle();
			bundle.putBundle("items", ((Product) items.get(productId)).getFirebaseAnalyticsBundle());
			controller.firebaseAnalytics.logEvent("remove_from_cart", bundle);
			items.remove(productId);
			// Relies on the same object being in itemOrder, which holds because addItem keeps the
			// stored instance.
			itemOrder.remove(product);
			saveToPrefs("" + productId, null, false);
		}

		// Emptying the cart by removal sets the same reschedule flag as clear.
		if (items.size() == 0) {
			session.prefs.setRescheduleCartNotification(true);
		}

		notifyListeners(false);
	}

	/**
	 * A null product is allowed only when add is false.
	 */
	public final void saveToPrefs(String id, Product product, boolean add)
	{
		if (add) {
			cartEditor.putString(id, new Gson().toJson(product));
		} else {
			cartEditor.remove(id);
		}

		cartEditor.apply();
	}

	public final void saveToUnavailablePrefs(String id, Product product, boolean add)
	{
		if (add) {
			unavailableEditor.putString(id, new Gson().toJson(product));
		} else {
			unavailableEditor.remove(id);
		}

		unavailableEditor.apply();
	}

	public void updateQuantity(int productId, int newQuantity)
			throws ProductNotFoundException, QuantityOutOfRangeException
	{
		// Unknown ids are ignored silently rather than raising ProductNotFoundException.
		if (!items.containsKey(productId))
			return;

		// Zero is accepted and keeps the item in the cart with quantity 0; only negatives throw.
		if (newQuantity < 0) {
			throw new QuantityOutOfRangeException(
					newQuantity + " is not a valid quantity. It must be non-negative.");
		} else {
			Product temp = (Product) items.get(productId);
			temp.setQuantity(newQuantity);

			// replace in cart then shared prefs
			items.put(productId, temp);

			session.prefs.refreshProductInWishLists(temp);

			saveToPrefs(productId + "", (Product) items.get(productId), true);
		}

		notifyListeners(false);
	}

	public void updateItem(Product product) throws ProductNotFoundException
	{
		// Only replaces an existing entry; a product not already in the cart is never added here.
		if (!items.containsKey(product.getId())) {
			return;
		}

		// replace in cart then shared prefs
		items.put(product.getId(), product);

		saveToPrefs(product.getId() + "", product, true);
		notifyListeners(false);
	}
}
