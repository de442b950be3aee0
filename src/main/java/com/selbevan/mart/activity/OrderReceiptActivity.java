/*
 * Shows the receipt of one past order as a list and lets the user put its products back into the
 * cart. onCreate reads the order or its id from the intent. It then either binds a fully loaded
 * order directly or fetches it with loadOrderDetail. bindOrder builds the shared items list, which
 * the adapter displays. Section header strings and Product entries share that list, and
 * addItemsToCart and reorderAsNewCart later walk it, so a refresh must clear it before rebinding.
 * The buttons route through actionAddToCart and actionReorder, and updateReorderButton keeps their
 * visibility in step with the cart.
 */
package com.selbevan.mart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.adapter.OrderReceiptListAdapter;
import com.selbevan.mart.models.Order;
import com.selbevan.mart.models.Product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.cart.Cart;
import app.listeners.CartBadgeActivity;
import app.listeners.OrderReceiptDismissListener;
import app.listeners.OrderReceiptRefreshListener;
import app.listeners.ReceiptRetryListener;
import app.session.CrashReporter;
import app.session.DialogHelper;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

public class OrderReceiptActivity extends CartBadgeActivity {

    /**
     * Fallback id used when neither a usable order nor an "order_id" extra is supplied.
     */
    public static final int DEFAULT_ID = 0;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.title)
    public TextView titleToolbar;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.textViewNothing)
    public TextView textViewNothing;
    @BindView(R.id.btn_reorder)
    public Button btnReorder;
    @BindView(R.id.btn_add_to_cart)
    public Button btnAddToCart;
    public Order order;
    public OrderReceiptListAdapter orderAdapter;
    /**
     * Mixed list the adapter renders: String section headers and Product rows, in display order.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * Used for event tracking; the network request prefers order.getOrderId() whenever order is
     * set.
     */
    public int orderId;

    /* Shows the error text below the generic "uh oh" header. */
    public static void showError(OrderReceiptActivity activity, String message) {
        activity.showMessage(true, activity.getString(R.string.str_uh_oh) + "\n" + message);
    }

    /* Builds the intent that opens the receipt for the given order. */
    public static Intent createIntent(Context context, Order order, int orderId) {
        Intent i = new Intent(context, OrderReceiptActivity.class);
        // onCreate reads the order back with getSerializableExtra, so both extras travel by these
        // exact keys.
        i.putExtra("order_id", orderId);
        i.putExtra("order", order);
        return i;
    }

    /**
     * Adds every Product in items to the cart and skips the String headers. A product with
     * quantity 0 is changed in place to 1 before adding. A JSONException from the cart only prints
     * a trace and the loop continues, and the add-to-cart event is tracked even then.
     */
    public final void addItemsToCart() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof Product) {
                if (((Product) items.get(i)).getQuantity() == 0) {
                    ((Product) items.get(i)).setQuantity(1);
                }

                try {
                    Cart.init(OrderReceiptActivity.this).addItem((Product) items.get(i), ((Product) items.get(i)).getId(), ((Product) items.get(i)).getQuantity(),
                            "order history", (((Product) items.get(i)).getCatId()) + "", ((Product) items.get(i)).getCategoryName(), "", false, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppController.getInstance().trackAddToCart((Product) items.get(i), "OrderReceiptScreen", "Add to cart");
            }
        }
    }

    /**
     * Empties the list right away so a refresh cannot duplicate rows, then fetches the order. On
     * pull-to-refresh the swipe layout shows its own spinner, so the progress bar stays hidden.
     * Every callback path clears both loading indicators.
     */
    public final void loadOrderDetail(boolean pullToRefresh) {
        items.clear();
        orderAdapter.notifyDataSetChanged();
        if (!pullToRefresh) {
            progressBar.setVisibility(View.VISIBLE);
        }
        ApiService apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
        apiService.getOrderDetail(order == null ? orderId : order.getOrderId()).enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void onUnauthorized() {
                // An unauthorized response ends the session and leaves the screen instead of
                // showing an error.
                logout();
                goHome();
            }

            @Override
            public void logError(String message) {
                super.logError(message);
                progressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                showError(OrderReceiptActivity.this, message);
            }

            @Override
            public void onFailMessage(String message) {
                progressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                showError(OrderReceiptActivity.this, message);
            }

            @Override
            public void onErrorMessage(String message, boolean connectionLost) {
                progressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                if (connectionLost) {
                    // The hint is appended with no separator, so "Timeout" becomes "TimeoutPull to
                    // refresh once your connection is back".
                    message = message + "Pull to refresh once your connection is back";
                }
                showMessage(true, getString(R.string.str_uh_oh) + "\n" + message);
            }

            @Override
            public void onSuccessObject(JSONObject response) {
                Log.d("orderRecieptList", response + "");
                progressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                CrashReporter.getInstance().logMessage("Order Detail Loaded");
                try {
                    // The parsed order replaces the field, so later toasts and reorders use the
                    // fresh data. A parse failure is only recorded, and the list stays empty from
                    // the earlier clear.
                    OrderReceiptActivity.this.bindOrder(order = new Gson().fromJson(response.toString(), Order.class));
                } catch (Exception e) {
                    CrashReporter.getInstance().recordError(e);
                }

            }
        });
    }

    /**
     * Replaces the cart instead of merging: the cart is cleared first, then every receipt product
     * is added. The toast formats order.getDisplayId(), so order must already be set.
     */
    public final void reorderAsNewCart() {
        Cart.init(OrderReceiptActivity.this).clear();
        addItemsToCart();
        AppController.getInstance().trackEvent("User", "Add old order as new cart", Integer.toString(orderId));
        CrashReporter.getInstance().logMessage("Order Loaded as New Cart");
        Toast.makeText(OrderReceiptActivity.this, String.format(getString(R.string.msg_ordered_successfully), order.getDisplayId()), Toast.LENGTH_SHORT).show();
        openCart();
    }

    /**
     * Toggles between the message and the two action buttons, which always take the opposite
     * visibility. The text changes only when showing, so hiding keeps the old message.
     */
    public final void showMessage(boolean show, String msg) {
        textViewNothing.setVisibility(show ? View.VISIBLE : View.GONE);
        btnAddToCart.setVisibility(show ? View.GONE : View.VISIBLE);
        btnReorder.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            textViewNothing.setText(msg);
        }
    }

    /**
     * With items present, only the reorder button is adjusted: it appears only when the cart
     * already holds something. onResume calls this so cart changes made on other screens show up
     * on return.
     */
    public final void updateReorderButton() {
        if (items.size() == 0) {
            btnAddToCart.setVisibility(View.GONE);
            btnReorder.setVisibility(View.GONE);
        } else if (Cart.init(OrderReceiptActivity.this).size() > 0) {
            btnReorder.setVisibility(View.VISIBLE);
        } else {
            btnReorder.setVisibility(View.GONE);
        }
    }

    /**
     * Appends to items without clearing it, so callers start from an empty list. The "not
     * available" header comes first when not-found items exist. The "available" header is added
     * only if something precedes the found items. For example, 2 missing and 3 found gives 7
     * entries: header, 2, header, 3. Only 3 found gives 3 entries with no header.
     */
    public final void bindOrder(Order order) {
        if (order == null) return;
        try {
            double subTotal = 0, deliveryPrice = 0, promoDiscount = 0, walletAmount;
            String instruction = order.getComment();

            subTotal = order.getAmount();
            deliveryPrice = order.getDeliveryCharges();
            promoDiscount = order.getPromoDiscount();
            walletAmount = order.getWalletAmountUsed();

            if (order.getOrderItems() != null) {
                if (order.getOrderItems().getNotFoundItems() != null && order.getOrderItems().getNotFoundItems().size() > 0) {
                    items.add(getString(R.string.str_not_available_items));
                    items.addAll(order.getOrderItems().getNotFoundItems());
                }
                if (order.getOrderItems().getFoundItems() != null && order.getOrderItems().getFoundItems().size() > 0) {
                    if (items.size() > 0) {
                        items.add(getString(R.string.str_available_items));
                    }
                    items.addAll(order.getOrderItems().getFoundItems());
                }
            }
            // Delivery totals are passed to the adapter only when there are rows to show. An order
            // with no items shows the unable-to-load message instead.
            if (items.size() > 0) {
                showMessage(false, "");
                orderAdapter.setDeliveryDetail(instruction, subTotal, order.getApplicationTotal(), deliveryPrice, promoDiscount, walletAmount);
                updateReorderButton();
            } else {
                showMessage(true, getString(R.string.msg_unable_to_load_data));
            }

        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
            // Any exception while binding, including from the adapter, falls back to a maintenance
            // message rather than a partial screen.
            showMessage(true, "Uh oh !\nThis page is under maintenance, please check back shortly.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_receipt_list);
        ButterKnife.bind(this, getWindow().getDecorView());
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("");
        titleToolbar.setText(getString(R.string.order_receipt));
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras may be present. The "order_id" check runs second, so that extra wins
            // over the order's own id: an order with id 5 and an "order_id" of 7 leaves orderId at
            // 7.
            if (intent.hasExtra("order")) {
                this.order = (Order) getIntent().getSerializableExtra("order");
                orderId = order != null ? order.getOrderId() : DEFAULT_ID;
            }
            if (intent.hasExtra("order_id")) {
                orderId = intent.getIntExtra("order_id", DEFAULT_ID);
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        orderAdapter = new OrderReceiptListAdapter(this, items);
        mRecyclerView.setAdapter(orderAdapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.app_color);
        mSwipeRefreshLayout.setOnRefreshListener(new OrderReceiptRefreshListener(this));
        // An order passed without its items, or no order at all, must be fetched. A complete one
        // is shown without a network call.
        if (order == null || order.getOrderItems() == null) {
            progressBar.setVisibility(View.VISIBLE);
            loadOrderDetail(false);
        } else {
            bindOrder(order);
        }

    }

    @OnClick(R.id.btn_add_to_cart)
    public void actionAddToCart(View view) {
        addItemsToCart();
        AppController.getInstance().trackEvent("User", "Add old order to cart", Integer.toString(orderId));
        CrashReporter.getInstance().logMessage("Order Added to Cart");
        Toast.makeText(OrderReceiptActivity.this, String.format(getString(R.string.msg_ordered_successfully), order.getDisplayId()), Toast.LENGTH_SHORT).show();
        openCart();
    }

    @OnClick(R.id.btn_reorder)
    public void actionReorder(View view) {

        // A non-empty cart makes the user choose merge or replace in a dialog whose third button
        // label is empty. An empty cart is simply filled.
        if (Cart.init(OrderReceiptActivity.this).size() > 0) {
            DialogHelper.getInstance().showThreeButtonDialog(this,
                    getString(R.string.not_empty_cart),
                    getString(R.string.want_to_load_receipt),
                    getString(R.string.str_merge),
                    getString(R.string.str_replace),
                    "",
                    new ReceiptRetryListener(this),
                    new OrderReceiptDismissListener(this),
                    null,
                    false);
        } else {
            reorderAsNewCart();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar back arrow enabled in onCreate arrives here as android.R.id.home.
            case android.R.id.home:
                navigateUpOrFinish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackSearch("OrderReceiptScreen");
        CrashReporter.getInstance().logMessage("Order Detail View");
        updateReorderButton();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
