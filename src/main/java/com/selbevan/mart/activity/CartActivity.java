package com.selbevan.mart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.adapter.CartItemsListAdapter;
import com.selbevan.mart.models.CartFooter;
import com.selbevan.mart.models.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.cart.Cart;
import app.listeners.CartClearListener;
import app.listeners.CartCustomerCallback;
import app.listeners.CartDialogCancelListener;
import app.listeners.CartDialogDismissListener;
import app.listeners.CartDismissListener;
import app.listeners.CartIdListTypeToken;
import app.listeners.CartPromoRemoveListener;
import app.listeners.CartPurgeConfirmListener;
import app.listeners.CartRefreshDialogListener;
import app.listeners.CartRetryDialogListener;
import app.listeners.CartScrollListener;
import app.listeners.CartSignInDialogListener;
import app.listeners.EmptyDismissListener;
import app.listeners.EnableCheckoutTask;
import app.listeners.LocalityVerificationCallback;
import app.listeners.PromoRemoveListener;
import app.listeners3.WishlistListener;
import app.session.CrashReporter;
import app.session.DialogHelper;
import app.session.AppUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The cart, step one of three before an order. Every visit reprices the cart on the server
 * (v2/products/fetch/by/vendor-id/product-ids): quantities the store can no longer give are cut,
 * products that are gone or out of stock move to an "Unavailable products" section, and the footer
 * row shows the totals with the applied promo code and the wallet credit switch.
 */
public class CartActivity extends BaseActivity implements WishlistListener,
        CartItemsListAdapter.ViewAllListener, CartItemsListAdapter.ClearListener,
        CartItemsListAdapter.PromoListener, CartItemsListAdapter.PromoNoteListener,
        CartItemsListAdapter.CreditListener, CartItemsListAdapter.MembershipListener,
        CartItemsListAdapter.TimerListener {

    /**
     * Request code of the sign-in screen opened from this screen's sign-in prompt.
     */
    public static final int REQUEST_SIGN_IN = 2;

    /**
     * Unavailable products listed before the "view all" row.
     */
    public static final int UNAVAILABLE_PREVIEW = 3;

    /**
     * First cart row; read by the retry dialog.
     */
    public static int startIndex = 0;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    public TextView titleToolbar;
    @BindView(R.id.recyclerViewCartItems)
    public RecyclerView recyclerViewCartItems;
    @BindView(R.id.tv_checkout)
    public TextView tvCheckout;
    @BindView(R.id.tv_lbl_step1)
    public TextView tvLblStep1;
    @BindView(R.id.tv_lbl_step2)
    public TextView tvLblStep2;
    @BindView(R.id.tv_lbl_step3)
    public TextView tvLblStep3;
    @BindView(R.id.tv_nothing)
    public TextView tvNothing;
    @BindView(R.id.tv_total_price)
    public TextView tvTotalPrice;
    @BindView(R.id.btn_start_shopping)
    public Button btnStartShopping;
    @BindView(R.id.btn_progress)
    public ProgressBar btnProgress;
    @BindView(R.id.rl_checkout)
    public RelativeLayout rlCheckout;
    @BindView(R.id.lt_down_arrow)
    public LottieAnimationView ltDownArrow;

    public ApiService apiService;
    public CartItemsListAdapter adapter;

    /**
     * Rows of the list: available products, then the unavailable section (its title, its products
     * and possibly "ViewAll"), then the footer.
     */
    public List<Object> items = new ArrayList<>();

    /**
     * Totals of the last pricing; null until the first pricing answers.
     */
    public CartFooter cartFooter;
    public Call<ResponseBody> promoCall;
    /**
     * Once "view all" sets it, it stays set for the life of this screen, so every later pricing
     * lists all unavailable products.
     */
    public boolean showAllUnavailable = false;
    /**
     * The cart visit is pushed only once per screen instance, on the first pricing that leaves
     * products available.
     */
    public boolean cartVisitTracked = false;

    /**
     * Products whose quantity changed here, handed back to the opening screen as "array".
     */
    public HashMap<Integer, Product> changedProducts = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // Must follow setContentView, because the bound views only exist once the layout is
        // inflated.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_grey);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("");
        titleToolbar.setText(R.string.menu_item_cart);

        apiService = ApiClient.getInstance().retrofit.create(ApiService.class);

        adapter = new CartItemsListAdapter(this, items);
        recyclerViewCartItems.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewCartItems.setAdapter(adapter);
        recyclerViewCartItems.addOnScrollListener(new CartScrollListener(this));

        AppController.getInstance().trackScreen("CartActivity");
        CrashReporter.getInstance().logMessage("Cart Screen View");

        // Only signed-in customers are refreshed. verifyLocality below runs at once and reads the
        // customer the session already holds, not the refreshed one.
        if (appSession.prefs.isLoggedIn()) {
            refreshCustomer();
        }
        verifyLocality();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Prices can change while another screen is in front (sign-in, membership, checkout).
        fetchCartPricing();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the deal countdown while the screen is not shown. The pricing from onResume starts
        // it again only if a timed deal remains.
        adapter.handler.removeCallbacks(adapter.timerRunnable);
    }

    @Override
    public void onDestroy() {
        // Both calls are cancelled so neither callback works on the views of a destroyed screen.
        if (subscriber != null) subscriber.cancel();
        if (promoCall != null) promoCall.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Signed in from the prompt: the customer (wallet, membership) is loaded; onResume then
        // reprices with the new token.
        if (requestCode == REQUEST_SIGN_IN && resultCode == RESULT_OK) {
            refreshCustomer();
        }
    }

    /**
     * The opening screen (request code 103) gets the products changed here under "array".
     */
    @Override
    public void finish() {
        // Every close goes through here, so the opening screen always gets RESULT_OK, with an
        // empty map when nothing changed.
        Intent intent = new Intent();
        intent.putExtra("array", changedProducts);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    public void refreshCustomer() {
        apiService.getCustomerInfo().enqueue(new CartCustomerCallback(this));
    }

    /**
     * Asks the server for the store serving the customer's location (saved coordinates when signed
     * in, otherwise the picked location); skipped when no location is known.
     */
    public void verifyLocality() {
        String latitude = appSession.prefs.getLatitude();
        String longitude = appSession.prefs.getLongitude();
        if (appSession.prefs.isLoggedIn() && appSession.customer != null) {
            String coordinates = appSession.customer.getLocation_coordinates();
            // Example: "24.86, 67.01" gives latitude "24.86" and longitude "67.01". A value
            // without a comma keeps the stored coordinates.
            if (coordinates != null && coordinates.contains(",")) {
                latitude = coordinates.split(",")[0].trim();
                longitude = coordinates.split(",")[1].trim();
            }
        }
        // With no location, the store is not checked on this visit.
        if (latitude == null || latitude.isEmpty() || longitude == null || longitude.isEmpty()) {
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("latitude", latitude);
        params.addProperty("longitude", longitude);
        apiService.getVendorDetail(params).enqueue(new LocalityVerificationCallback(this));
    }

    /**
     * Sends the cart (product ids and quantities), the applied promo code and the credit setting to
     * the server; the answer rebuilds the list. Checkout stays disabled until it arrives.
     */
    public void fetchCartPricing() {
        Cart cart = Cart.init(this);
        // An empty cart is shown without asking the server.
        if (cart.size() == 0) {
            showEmptyCart();
            return;
        }
        showCartList();
        // Checkout stays disabled until a pricing succeeds. showPricingError brings the total back
        // but not the button.
        disableCheckout();

        JsonObject params = new JsonObject();
        // 0 is sent when no store is known.
        params.addProperty("vendor_id", appSession.vendor != null ? appSession.vendor.getId() : 0);
        params.add("products", cart.toRequestList());
        // getCode must not give null, since isEmpty is called on it here and in onCartPriced.
        String promoCode = appSession.promoPrefs.getCode();
        if (!promoCode.isEmpty()) {
            params.addProperty("promo_code", promoCode);
        }
        // Guests never use wallet credit, whatever the stored switch says.
        params.addProperty("use_wallet", appSession.prefs.isLoggedIn() && appSession.prefs.useWalletCredit());

        // Only the newest pricing counts; a cancelled call reports nothing.
        if (subscriber != null) subscriber.cancel();
        subscriber = apiService.fetchProductsByIds(params);
        subscriber.enqueue(new ResponseCallback<ResponseBody>() {
            // Each call gets its own callback object, so a footer is always paired with the
            // product list of the same answer. This relies on onPreParse running before
            // onSuccessArray.
            JSONObject footerJson;

            @Override
            public void onPreParse(JSONObject responseJSON) {
                footerJson = responseJSON.optJSONObject("cart_footer");
            }

            @Override
            public void onSuccessArray(JSONArray dataArray) {
                try {
                    onCartPriced(dataArray, footerJson);
                } catch (JSONException e) {
                    CrashReporter.getInstance().recordError(e);
                    showPricingError(getString(R.string.msg_retry_later));
                }
            }

            @Override
            public void onFailMessage(String message) {
                showPricingError(message);
            }

            @Override
            public void onErrorMessage(String message, boolean isRetryable) {
                showPricingError(isRetryable ? message + "Retry once your connection is back" : message);
            }

            @Override
            public void logError(String message) {
                super.logError(message);
                showPricingError(message);
            }
        });
    }

    /**
     * Takes over the server's prices and quantities into the cart, moves products that are gone or
     * out of stock to the unavailable ones, and redraws the list and the checkout bar.
     */
    public final void onCartPriced(JSONArray data, JSONObject footerJson) throws JSONException {
        Gson gson = new Gson();
        Cart cart = Cart.init(this);
        boolean cartUpdated = false;

        if (footerJson != null && footerJson.has("unavailable_ids")) {
            // An empty id list changes nothing, and ids no longer in the cart are skipped.
            List<Integer> ids = gson.fromJson(footerJson.getJSONArray("unavailable_ids").toString(),
                    new CartIdListTypeToken(this).getType());
            for (Integer id : ids) {
                Product gone = cart.getProductById(id);
                if (gone != null) {
                    markUnavailable(cart, gone);
                    cartUpdated = true;
                }
            }
        }

        ArrayList<Product> available = new ArrayList<>();
        boolean timedDeal = false;
        for (int i = 0; i < data.length(); i++) {
            Product priced = gson.fromJson(data.getJSONObject(i).toString(), Product.class);
            // Priced products missing from the local cart are ignored; the local cart decides
            // which products count.
            Product stored = cart.getProductById(priced.getId());
            if (stored == null) {
                continue;
            }
            // The priced copy replaces the stored one in updateItem, so the stored placement
            // context is carried over first.
            priced.setPlacementContext(stored.getPlacementContext());
            // The server cuts a quantity to what the store can give; nothing left means out of stock.
            if (priced.getQuantity() <= 0) {
                markUnavailable(cart, priced);
                cartUpdated = true;
                continue;
            }
            // A cut quantity is handed back to the opening screen and raises the "cart updated"
            // dialog.
            if (priced.getQuantity() != stored.getQuantity()) {
                cartUpdated = true;
                changedProducts.put(priced.getId(), priced);
            }
            priced.setActive(true);
            cart.updateItem(priced);
            available.add(priced);
            // Any flash deal, or a deal flag of 1, needs the one-second refresh below.
            if (priced.getFlashDeal() != null || priced.getIsDeal() == 1) {
                timedDeal = true;
            }
        }

        // With nothing available the empty screen wins, and the unavailable section is not shown
        // either.
        if (available.isEmpty()) {
            showEmptyCart();
            return;
        }

        cartFooter = footerJson != null ? gson.fromJson(footerJson.toString(), CartFooter.class) : new CartFooter();
        // A missing code becomes "" so the isEmpty checks below cannot meet null.
        if (cartFooter.getPromoCode() == null) {
            cartFooter.setPromoCode("");
        }
        // A stored code the server did not apply (expired, used up, minimum not reached) is
        // dropped, and its reason shown.
        if (!appSession.promoPrefs.getCode().isEmpty() && cartFooter.getPromoCode().isEmpty()) {
            appSession.promoPrefs.clearPromo();
            updateTopInfo();
            DialogHelper.getInstance().showMessageDialog(this, getString(R.string.promotion),
                    cartFooter.getPromotionNote(), getString(R.string.ok), new CartDismissListener(this), true, false);
            // The note has already been shown in the dialog, so the footer gets an empty one.
            cartFooter.setPromotionNote("");
        }
        // The footer shows the balance (switch for credit, or the amount owed), not the part used.
        cartFooter.setWalletAmount(appSession.prefs.isLoggedIn() && appSession.customer != null
                ? appSession.customer.getWalletAmount() : 0);

        // Row order matters: the footer must stay the last row, because moveToBottom and
        // showPromoError address it by the last index.
        items.clear();
        items.addAll(available);
        ArrayList<Product> unavailable = cart.getUnavailableProducts();
        if (!unavailable.isEmpty()) {
            items.add(getString(R.string.title_unavailable_products));
            // Example: 5 unavailable products show 3 and a "ViewAll" row. After "view all", all 5
            // show and no "ViewAll" row is added.
            int shown = showAllUnavailable ? unavailable.size() : Math.min(UNAVAILABLE_PREVIEW, unavailable.size());
            for (int i = 0; i < shown; i++) {
                items.add(unavailable.get(i));
            }
            if (shown < unavailable.size()) {
                items.add("ViewAll");
            }
        }
        items.add(cartFooter);
        adapter.notifyDataSetChanged();

        tvTotalPrice.setText("Rs " + AppUtils.getInstance().formatWithThousands(cartFooter.getTotalAmount()));
        new EnableCheckoutTask(this).run();

        // Deal countdowns and flash deal start/end need the adapter's one-second refresh.
        adapter.handler.removeCallbacks(adapter.timerRunnable);
        // The runnable was removed just above, so a repricing never leaves two pending posts. With
        // no timed deal left, the refresh stays stopped.
        if (timedDeal) {
            adapter.handler.post(adapter.timerRunnable);
        }

        // Shown after the list is redrawn, so the dialog sits over the new quantities.
        if (cartUpdated) {
            DialogHelper.getInstance().showMessageDialog(this, getString(R.string.title_cart_updated),
                    getString(R.string.cart_updated_msg), getString(R.string.ok), new CartDismissListener(this), true, false);
        }

        if (!cartVisitTracked) {
            cartVisitTracked = true;
            try {
                // items holds every row here, including the section title, "ViewAll" and the
                // footer, not only products.
                AppController.getInstance().pushCartVisited(cartFooter.getTotalAmount(), cartFooter.getDeliveryCharges(), items);
            } catch (JSONException e) {
                CrashReporter.getInstance().recordError(e);
            }
        }
    }

    /**
     * Takes the product out of the cart and keeps it, inactive, with the unavailable ones.
     */
    public final void markUnavailable(Cart cart, Product product) {
        // The product leaves the cart before it is kept as unavailable, so it is never in both.
        cart.removeItem(product.getId());
        product.setActive(false);
        cart.unavailableItems.put(product.getId(), product);
        cart.saveToUnavailablePrefs(String.valueOf(product.getId()), product, true);
        // Quantity 0 is what changedProducts hands back for it to the opening screen.
        product.setQuantity(0);
        changedProducts.put(product.getId(), product);
    }

    /**
     * Totals come from the server, so they are recomputed by pricing the cart again (or by showing
     * the empty cart when nothing is left).
     */
    public void updateTotals() {
        fetchCartPricing();
    }

    /**
     * The total comes back but the checkout button stays disabled; the retry dialog is the way on.
     */
    public final void showPricingError(String message) {
        btnProgress.setVisibility(View.GONE);
        tvTotalPrice.setVisibility(View.VISIBLE);
        DialogHelper.getInstance().showMessageDialog(this, null, message, getString(R.string.btn_retry),
                new CartRetryDialogListener(this), true, false);
    }

    /**
     * Checkout waits for the pricing: dimmed, progress instead of the total.
     */
    public final void disableCheckout() {
        tvCheckout.setEnabled(false);
        rlCheckout.setAlpha(0.5f);
        btnProgress.setVisibility(View.VISIBLE);
        tvTotalPrice.setVisibility(View.GONE);
    }

    public final void showEmptyCart() {
        // A pricing still on its way is cancelled so its answer cannot redraw the list behind the
        // empty view.
        if (subscriber != null) subscriber.cancel();
        adapter.handler.removeCallbacks(adapter.timerRunnable);
        items.clear();
        adapter.notifyDataSetChanged();
        // A null footer also makes actionCheckout return at once.
        cartFooter = null;
        recyclerViewCartItems.setVisibility(View.GONE);
        rlCheckout.setVisibility(View.GONE);
        ltDownArrow.setVisibility(View.GONE);
        tvNothing.setVisibility(View.VISIBLE);
        btnStartShopping.setVisibility(View.VISIBLE);
    }

    public final void showCartList() {
        recyclerViewCartItems.setVisibility(View.VISIBLE);
        rlCheckout.setVisibility(View.VISIBLE);
        tvNothing.setVisibility(View.GONE);
        btnStartShopping.setVisibility(View.GONE);
    }

    /**
     * Checkout bar: signed-in customers go on to checkout with the priced cart; others are asked to
     * sign in first.
     */
    public void actionCheckout() {
        // Taps before the first pricing, or while one is running, do nothing.
        if (!tvCheckout.isEnabled() || cartFooter == null) {
            return;
        }
        if (!appSession.prefs.isLoggedIn()) {
            DialogHelper.getInstance().showTwoButtonDialog(this, getString(R.string.cart_sign_in_required),
                    getString(R.string.signinbeforecheckout), getString(R.string.nav_sign_in), getString(R.string.cancel),
                    new CartSignInDialogListener(this), new CartDialogDismissListener(this), true);
            return;
        }
        AppController.getInstance().trackEvent("Order", "Checkout Clicked", "");
        AppController.getInstance().trackCheckoutStep(Cart.init(this).getProducts(), "begin_checkout", 1);
        startActivity(new Intent(this, CheckoutActivity.class));
    }

    /**
     * The down arrow jumps to the footer with the totals.
     */
    public void moveToBottom() {
        // Guards the index, since an empty list would scroll to -1.
        if (adapter.getItemCount() > 0) {
            recyclerViewCartItems.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Back to the shop: to the screen below, or home when the cart was opened on its own (from the
     * cart reminder).
     */
    public void startShopping(View view) {
        // isTaskRoot is true when nothing of the app lies below this screen, so finishing would
        // leave the app.
        if (isTaskRoot()) {
            goHome();
        } else {
            finish();
        }
    }

    /**
     * Minus button of a product row (the adapter reports it as addItem): one less, and at zero the
     * product leaves the cart.
     */
    @Override
    public void addItem(int position, Product product) {
        try {
            Cart cart = Cart.init(this);
            int quantity = product.getQuantity() - 1;
            // Quantity 1 goes to 0 here. The row is removed at once, before the repricing rebuilds
            // the list.
            if (quantity <= 0) {
                cart.removeItem(product.getId());
                product.setQuantity(0);
                // position must be the product's index in items; the adapter's position is used as
                // it comes.
                items.remove(position);
                adapter.notifyItemRemoved(position);
                CrashReporter.getInstance().logMessage("Product Removed from Cart");
            } else {
                cart.updateQuantity(product.getId(), quantity);
                product.setQuantity(quantity);
                adapter.notifyItemChanged(position);
                CrashReporter.getInstance().logMessage("Product Quantity Decreased in Cart");
            }
            // The change is recorded before the repricing, so it is handed back even if the
            // pricing fails.
            changedProducts.put(product.getId(), product);
            fetchCartPricing();
        } catch (Exception e) {
            // Any failure is only recorded; the customer sees nothing.
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * Plus button of a product row (the adapter reports it as removeItem, after its limit checks):
     * one more.
     */
    @Override
    public void removeItem(int position, Product product) {
        try {
            int quantity = product.getQuantity() + 1;
            // The row object carries the new quantity before the cart is told, so
            // notifyItemChanged below draws it.
            product.setQuantity(quantity);
            Cart.init(this).addItem(product, product.getId(), quantity, "", "", "", "", false, "Cart");
            AppController.getInstance().trackAddToCart(product, "CartActivity", "Add to cart");
            CrashReporter.getInstance().logMessage("Product Quantity Increased in Cart");
            adapter.notifyItemChanged(position);
            changedProducts.put(product.getId(), product);
            fetchCartPricing();
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    @Override
    public void onViewAllClick() {
        showAllUnavailable = true;
        // Repriced rather than redrawn, since the list is only built from a pricing answer.
        fetchCartPricing();
    }

    /**
     * "Clear" on the unavailable products title asks before CartPurgeConfirmListener empties the whole cart.
     */
    @Override
    public void onClearCart() {
        DialogHelper.getInstance().showTwoButtonDialog(this, getString(R.string.cart_clear_title),
                getString(R.string.cart_clear_message), getString(R.string.cart_clear), getString(R.string.cancel),
                new CartPurgeConfirmListener(this), new CartDialogDismissListener(this), true);
    }

    /**
     * Apply in the footer. The footer has already put the code on itself; it is taken back until
     * the server accepts the code. Wallet credit and a promo code do not go together on one order.
     */
    @Override
    public void onApplyPromo(String promoCode, Boolean applied) {
        if (cartFooter != null) {
            // The footer drops the code it put on itself; only a stored, accepted code comes back
            // with the next pricing.
            cartFooter.setPromoCode("");
        }
        if (!appSession.prefs.isLoggedIn()) {
            onPromoDisabled();
            return;
        }
        if (appSession.prefs.useWalletCredit()) {
            DialogHelper.getInstance().showTwoButtonDialog(this, getString(R.string.promotion),
                    getString(R.string.cart_wallet_and_promo_error), getString(R.string.cart_dont_use_credit), getString(R.string.cancel),
                    new CartClearListener(this), new CartDialogCancelListener(this), true);
            return;
        }
        // Surrounding spaces are cut, so " SAVE10 " is checked as "SAVE10". applied becomes
        // showMessage.
        applyPromo(promoCode.trim(), applied);
    }

    /**
     * Checks the code for this cart's subtotal; an accepted code is stored in promoPrefs and the
     * cart repriced with it. showMessage only controls the promo's own message.
     */
    public final void applyPromo(final String promoCode, final Boolean showMessage) {
        CrashReporter.getInstance().logMessage("Cart Promo Apply Tapped");
        showProgressMessage(getString(R.string.wait_a_sec));
        JsonObject params = new JsonObject();
        params.addProperty("code", promoCode);
        // Before the first pricing there is no subtotal, and the check goes without an amount.
        if (cartFooter != null) {
            params.addProperty("amount", cartFooter.getSubTotal());
        }
        // Only the newest check counts; an earlier one still running is cancelled.
        if (promoCall != null) promoCall.cancel();
        promoCall = apiService.checkPromoCode(params);
        promoCall.enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void onSuccessObject(JSONObject result) {
                dismissProgress();
                CrashReporter.getInstance().logMessage("Promotion Applied Successfully");
                AppController.getInstance().trackEvent("User", "Cart Promo Applied", promoCode);
                // Stored before fetchCartPricing below, which reads the code from promoPrefs.
                appSession.promoPrefs.setCode(result.optString("code", promoCode));
                appSession.promoPrefs.setDiscount((float) result.optDouble("discount", 0));
                appSession.promoPrefs.setDiscountType(result.optInt("type", 0));
                // Limits are stored as floats; a missing or non-numeric amount becomes 0.
                appSession.promoPrefs.setMaxDiscount((float) parseAmount(result.optString("max_discount")));
                appSession.promoPrefs.setMinOrderAmount((float) parseAmount(result.optString("min_order_amount")));
                appSession.promoPrefs.setEndDate(result.optString("end_date", ""));
                appSession.promoPrefs.setPaymentMethod(result.optString("payment_mode", ""));
                updateTopInfo();
                String message = result.optString("message", "");
                if (showMessage && !message.isEmpty()) {
                    DialogHelper.getInstance().showMessageDialog(CartActivity.this, getString(R.string.congratulations),
                            message, getString(R.string.ok), new CartDismissListener(CartActivity.this), true, false);
                }
                fetchCartPricing();
            }

            @Override
            public void onFailMessage(String message) {
                dismissProgress();
                CrashReporter.getInstance().logMessage("Cart Promotion not Applied");
                showPromoError(message);
            }

            @Override
            public void onErrorMessage(String message, boolean isRetryable) {
                dismissProgress();
                showPromoError(isRetryable ? message + "Retry once your connection is back" : message);
            }

            @Override
            public void logError(String message) {
                super.logError(message);
                dismissProgress();
                showPromoError(message);
            }

            @Override
            public void onUnauthorized() {
                dismissProgress();
                // An expired sign-in signs the customer out, then offers to sign in again.
                logout();
                onPromoDisabled();
            }
        });
    }

    /**
     * Amounts come as text and may be "" or "null".
     */
    public static double parseAmount(String value) {
        // Examples: "150.5" gives 150.5, while "", "null" and null all give 0.
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public final void showPromoError(String message) {
        // Redraws the footer, the last row, so the code it had put on itself disappears.
        adapter.notifyItemChanged(items.size() - 1);
        DialogHelper.getInstance().showMessageDialog(this, getString(R.string.invalid_promo_code), message,
                getString(R.string.ok), new EmptyDismissListener(this), true, false);
    }

    /**
     * Promo codes need a signed-in customer: offers sign-in.
     */
    @Override
    public void onPromoDisabled() {
        // A code already applied stays shown; only an unapplied one is taken back.
        if (cartFooter != null && appSession.promoPrefs.getCode().isEmpty()) {
            cartFooter.setPromoCode("");
        }
        DialogHelper.getInstance().showTwoButtonDialog(this, getString(R.string.cart_sign_in_required),
                getString(R.string.sign_in_to_apply_code), getString(R.string.nav_sign_in), getString(R.string.cancel),
                new CartSignInDialogListener(this), new CartDismissListener(this), true);
    }

    /**
     * Tap on an applied promo code: offers to remove it.
     */
    @Override
    public void onPromoNoteClick() {
        DialogHelper.getInstance().showTwoButtonDialog(this, getString(R.string.promotion),
                getString(R.string.cart_promo_remove_confirmation), getString(R.string.btn_remove_promo), getString(R.string.cancel),
                new CartPromoRemoveListener(this), new EmptyDismissListener(this), true);
    }

    /**
     * Wallet credit switch. Turning it on while a promo code is applied asks which of the two to
     * keep; the choice of credit drops the promo code, cancelling turns the credit off again.
     */
    @Override
    public void onCreditToggled(boolean state) {
        // Stored before the dialog. The conflict case returns without tracking or repricing.
        appSession.prefs.setUseWalletCredit(state);
        if (state && !appSession.promoPrefs.getCode().isEmpty()) {
            DialogHelper.getInstance().showTwoButtonDialog(this, getString(R.string.use_credit),
                    getString(R.string.cart_wallet_and_promo_error), getString(R.string.btn_remove_promo), getString(R.string.cancel),
                    new PromoRemoveListener(this), new CartRefreshDialogListener(this), false);
            return;
        }
        AppController.getInstance().trackEvent("Order", state ? "Wallet Credit On" : "Wallet Credit Off", "");
        fetchCartPricing();
    }

    @Override
    public void onMembershipClick() {
        AppController.getInstance().trackEvent("User", "Membership Tapped", "Cart");
        startActivity(SubscriptionMainPage.createIntent(this));
    }

    /**
     * A deal started or ended while the cart was open: the prices are fetched again.
     */
    @Override
    public void onTimerExpired() {
        fetchCartPricing();
    }
}
