/*
 * Collects the delivery address, time slot, notes and payment method for the stored cart, prices
 * it and submits it as an order. onCreate hides the payment sheet and settles paymentMethod from
 * prefs, with a promo's method taking precedence. It then starts the slot, pricing and card
 * requests, whose answers fill deliveryOptions, orderAmount and the card list in whatever order
 * they arrive. Picking a slot or payment method updates the index fields, paymentMethod and
 * selectedCard, which orderParams and createOrder read later; each payment change reprices the
 * cart. actionPlaceOrder checks sign-in, cart, address, slot and card in turn, and placingOrder
 * blocks a second submission.
 */
package com.selbevan.mart.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.adapter.DateSelectionListAdapter;
import com.selbevan.mart.adapter.MultipleCardInfoAdapter;
import com.selbevan.mart.adapter.TimeSelectionListAdapter;
import com.selbevan.mart.fragments.PaymentNotSuccessDialog;
import com.selbevan.mart.fragments.ThreeDsPaymentDialg;
import com.selbevan.mart.models.CardDetail;
import com.selbevan.mart.models.CartFooter;
import com.selbevan.mart.models.Customer;
import com.selbevan.mart.models.DeliveryOption;
import com.selbevan.mart.models.TimeSlot;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.cart.Cart;
import app.listeners.CardListCallback;
import app.listeners.CheckoutCancelClickListener;
import app.listeners.CheckoutDateSelectionListener;
import app.listeners.CheckoutDialogDismissListener;
import app.listeners.CheckoutExitListener;
import app.listeners.CheckoutSheetCallback;
import app.listeners.CheckoutTimeSlotClickListener;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;
import app.session.DialogHelper;
import app.session.UserPrefs;
import okhttp3.ResponseBody;
import telenor.com.ep_v1_sdk.EasypaySdk;

/**
 * Checkout: delivery address, delivery day and time slot, rider instructions and payment method
 * (cash, saved card, Easypaisa), then places the cart as an order and opens the thank-you page.
 * Views are bound by CheckoutActivity_ViewBinding; the payment choice is a bottom sheet.
 */
public class CheckoutActivity extends BaseActivity {

    /**
     * These strings go to the server as payment_mode and are compared with the saved prefs value;
     * a card choice is saved in prefs as "existingcard", not as "card" (see applyPaymentMethod).
     */
    public static final String PAYMENT_CASH = "cash";
    public static final String PAYMENT_CARD = "card";
    public static final String PAYMENT_EASYPAISA = "easy_paisa";

    /**
     * These views are null until ButterKnife.bind in onCreate, so nothing may touch them before
     * setContentView and bind have run.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    public TextView titleToolbar;
    @BindView(R.id.iv_location)
    public ImageView ivLocation;
    @BindView(R.id.iv_edit)
    public ImageView ivEdit;
    @BindView(R.id.tv_step_1)
    public TextView tvLblStep1;
    @BindView(R.id.tv_step_2)
    public TextView tvLblStep2;
    @BindView(R.id.tv_step_3)
    public TextView tvLblStep3;
    @BindView(R.id.tv_lbl_delivery_address)
    public TextView tvLblDeliveryAddress;
    @BindView(R.id.tv_delivery_address)
    public TextView tvDeliveryAddress;
    @BindView(R.id.tv_delivery_location)
    public TextView tvDeliveryLocation;
    @BindView(R.id.tv_lbl_delivery_day)
    public TextView tvLblDeliveryDay;
    @BindView(R.id.tv_lbl_delivery_time)
    public TextView tvLblDeliveryTime;
    @BindView(R.id.tv_lbl_instruction)
    public TextView tvLblInstruction;
    @BindView(R.id.et_instruction)
    public EditText etInstruction;
    @BindView(R.id.tv_delivery_day)
    public TextView tvDeliveryDay;
    @BindView(R.id.tv_delivery_time)
    public TextView tvDeliveryTime;
    @BindView(R.id.tv_place_order)
    public TextView tvPlaceOrder;
    @BindView(R.id.divider)
    public View addressBottomDivider;
    @BindView(R.id.tv_total_price)
    public TextView tvTotalPrice;
    @BindView(R.id.payment_method_layout)
    public ConstraintLayout paymentMethodLayout;
    @BindView(R.id.checkout_layout)
    public RelativeLayout checkoutLayout;
    @BindView(R.id.iv_payment)
    public ImageView ivPayment;
    @BindView(R.id.tv_label_payment)
    public AppCompatTextView tvLabelPayment;
    @BindView(R.id.tv_delivery_after)
    public TextView tvDeliveryAfter;
    @BindView(R.id.rl_payment_type)
    public RelativeLayout rlPaymentType;
    @BindView(R.id.multipleCardInfRecylerView)
    public RecyclerView multipleCardInfRecylerView;
    @BindView(R.id.grp_card_layout)
    public Group grpCardLayout;
    @BindView(R.id.tv_lbl_discount_not_apply_cod)
    public TextView tvLblDiscountNotApplyCOD;
    @BindView(R.id.tv_lbl_discount_not_apply_ep)
    public TextView tvLblDiscountNotApplyEP;
    @BindView(R.id.parent_layout)
    public ConstraintLayout parentLayout;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;

    /**
     * The session the card callbacks and the card adapter read (cards, promo and user prefs).
     */
    public AppSession appState;
    /**
     * Created in onCreate; every request on this screen goes through it.
     */
    public ApiService apiService;
    public MultipleCardInfoAdapter cardAdapter;
    /**
     * Drives paymentMethodLayout; onBackPressed reads its state to decide between closing the
     * sheet and leaving the screen.
     */
    public BottomSheetBehavior<ConstraintLayout> sheetBehavior;
    /**
     * The Easypay SDK instance, configured for each payment in startEasyPaisaPayment just before
     * startPayment.
     */
    public EasypaySdk paymentHelper;

    /**
     * Delivery days with their slots from v1/slot/details; the indexes point at the chosen day and
     * at the chosen slot of that day.
     */
    public List<DeliveryOption> deliveryOptions = new ArrayList<>();
    /**
     * Always read through selectedSlot, which returns null instead of failing when an index no
     * longer fits the list, e.g. selectedDayIndex 2 after a reload that brought back only two
     * days.
     */
    public int selectedDayIndex = 0;
    public int selectedTimeIndex = 0;
    /**
     * Start and end of the chosen slot, "yyyy-MM-dd HH:mm:ss"; the end feeds the countdown text.
     */
    public String slotStartTime;
    public String slotEndTime;
    /**
     * Text last returned by formatTimeLeft; it goes back in as that call's previous value and to
     * the thank-you page as "delivery_after".
     */
    public String deliveryAfter = "";

    /**
     * One of PAYMENT_CASH, PAYMENT_CARD, PAYMENT_EASYPAISA (the order's payment_mode).
     */
    public String paymentMethod = PAYMENT_CASH;
    /**
     * The card used when paymentMethod is card; its id and the CVV go into the order.
     * refreshPaymentMethod drops it when the current card list no longer contains it.
     */
    public CardDetail selectedCard;

    /**
     * Payable total and promo saving of the cart (from the cart pricing, then from the order).
     */
    public double orderAmount = 0;
    /**
     * Passed to the thank-you page cast to int, so a saving of 149.75 is shown as 149.
     */
    public double savedAmount = 0;
    /**
     * Taken from the order's "id", or "order_id" when that is missing; handed to the 3-D Secure
     * and payment-failed dialogs.
     */
    public String placedOrderId;
    /**
     * Set in createOrder before the request and reset by each callback overridden there, so a
     * double tap on place order sends a single order.
     */
    public boolean placingOrder = false;

    /**
     * Handles of the dialogs AppUtils returns when an order or its confirmation reports a payment
     * failure or needs 3-D Secure.
     */
    public PaymentNotSuccessDialog paymentFailureDialog;
    public ThreeDsPaymentDialg threeDsDialog;
    /**
     * Set once the payment confirmation after 3-D Secure has been handled; the web client clears
     * it before asking again.
     */
    public boolean paymentResponseReceived = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        ButterKnife.bind(this);

        // appState starts as the base activity's appSession; onActivityResult replaces both
        // together so the two never point at different sessions.
        appState = appSession;
        apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
        paymentHelper = new EasypaySdk();

        setSupportActionBar(toolbar);
        // The action bar is null-checked because setSupportActionBar may leave none.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        setTitle("");
        titleToolbar.setText(R.string.checkout_title);

        // The payment choice starts closed; the sheet callback shows the place-order bar again
        // while the sheet is dragged down.
        sheetBehavior = BottomSheetBehavior.from(paymentMethodLayout);
        sheetBehavior.setHideable(true);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        sheetBehavior.addBottomSheetCallback(new CheckoutSheetCallback(this));

        // The saved prefs value is mapped by savedPaymentMethod, so a stored "existingcard" reads
        // as card.
        paymentMethod = savedPaymentMethod();
        // A promo code made for one payment method picks that method, so the discount applies.
        String promoMethod = promoPaymentMethod();
        if (promoMethod != null) {
            paymentMethod = promoMethod;
        }

        // loadPricing runs after paymentMethod is settled because orderParams sends it as
        // payment_mode. The three loads run in parallel and may answer in any order.
        showAddress();
        setupCardList();
        refreshPaymentMethod();
        loadDeliverySlots();
        loadPricing();
        loadCards();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile screen may have changed the address.
        appState = appSession;
        showAddress();
        AppController.getInstance().trackScreen("CheckoutScreen");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Any state other than hidden counts as open, so back first closes the sheet and shows the
        // place-order bar again instead of leaving checkout.
        if (sheetBehavior != null && sheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            hidePaymentMethod();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3: back from adding a card (it becomes the saved payment card); 1: back from sign in.
        if (requestCode == 3 || requestCode == 1) {
            // The session is read again so a new sign-in or a newly added card is seen. The base
            // field is updated too, so both references agree.
            appState = AppSession.initialize(this);
            appSession = appState;
            if (requestCode == 3) {
                // Only the card form changes the saved payment method; a sign-in keeps the method
                // already chosen.
                paymentMethod = savedPaymentMethod();
            }
            // Address, cards and the total all depend on the signed-in customer, so all three are
            // refreshed.
            showAddress();
            loadCards();
            loadPricing();
        }
    }

    public void startProfileActivity() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    public void showAddress() {
        Customer customer = appState.customer;
        // A missing customer or a missing field shows an empty line, not "null".
        tvDeliveryAddress.setText(customer != null && customer.getAddress() != null ? customer.getAddress() : "");
        tvDeliveryLocation.setText(customer != null && customer.getLocation() != null ? customer.getLocation() : "");
    }

    // ---------------------------------------------------------------- delivery day and time

    public void loadDeliverySlots() {
        // Slots are asked for the current vendor (vendorId gives 0 without one). Every failure
        // path ends in the exit dialog, because checkout cannot go on without a slot.
        apiService.getSlotDetails(vendorId()).enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void onSuccessArray(JSONArray dataArray) {
                // A null parse result is replaced by an empty list so later size checks hold;
                // selectFirstAvailableSlot then reports that no slot exists.
                List<DeliveryOption> options = new Gson().fromJson(dataArray.toString(),
                        new TypeToken<List<DeliveryOption>>() {
                        }.getType());
                deliveryOptions = options != null ? options : new ArrayList<DeliveryOption>();
                // Each successful load resets the choice to the earliest open slot, dropping what
                // the user had picked before.
                selectFirstAvailableSlot();
            }

            @Override
            public void onFailMessage(String message) {
                showExitDialog(message);
            }

            @Override
            public void onErrorMessage(String message, boolean shouldDisplay) {
                showExitDialog(message);
            }

            @Override
            public void logError(String msg) {
                super.logError(msg);
                showExitDialog(msg);
            }
        });
    }

    /**
     * Picks the first available slot of the earliest day that has one; without any, checkout
     * cannot go on and the exit dialog closes it.
     */
    public void selectFirstAvailableSlot() {
        // Days are scanned in list order and slots in each day's order. With day 0 all full and
        // day 1 holding [full, open], the pick is day 1, time 1.
        for (int day = 0; day < deliveryOptions.size(); day++) {
            List<TimeSlot> slots = deliveryOptions.get(day).getTimeSlots();
            // A day whose slot list is null is skipped, not treated as an error.
            for (int time = 0; slots != null && time < slots.size(); time++) {
                if (slots.get(time).isAvailable()) {
                    selectedDayIndex = day;
                    selectedTimeIndex = time;
                    // The indexes must be set before updateSelectedSlot, which reads them to fill
                    // slotEndTime for the countdown on the next line.
                    updateSelectedSlot(this);
                    deliveryAfter = AppUtils.getInstance().formatTimeLeft(slotEndTime, tvDeliveryAfter, deliveryAfter);
                    return;
                }
            }
        }
        // Reached when no day has an open slot, including when the list is empty.
        showExitDialog(getString(R.string.checkout_no_slots));
    }

    /**
     * Copies the slot at the selected day and time indexes into the slot times and the day and
     * time views; out-of-range indexes clear the slot.
     */
    public static void updateSelectedSlot(CheckoutActivity activity) {
        TimeSlot slot = activity.selectedSlot();
        if (slot == null) {
            activity.slotStartTime = null;
            activity.slotEndTime = null;
            activity.tvDeliveryDay.setText("");
            activity.tvDeliveryTime.setText("");
            return;
        }
        // A non-null slot means selectedDayIndex was checked against the list, so this get stays
        // in range.
        DeliveryOption day = activity.deliveryOptions.get(activity.selectedDayIndex);
        activity.slotStartTime = slot.getStart();
        activity.slotEndTime = slot.getEnd();
        // The day label comes from the day's date. The time reads "start - end", with AM/PM
        // formatting only on the end.
        activity.tvDeliveryDay.setText(AppUtils.getInstance().getDayLabel(day.getDate(), false));
        activity.tvDeliveryTime.setText(AppUtils.getInstance().formatTime(slot.getStart()) + " - "
                + AppUtils.getInstance().formatTimeWithAmPm(slot.getEnd()));
    }

    public TimeSlot selectedSlot() {
        // Both indexes are checked against the current lists so that stale values give null and
        // never an exception.
        if (selectedDayIndex < 0 || selectedDayIndex >= deliveryOptions.size()) {
            return null;
        }
        List<TimeSlot> slots = deliveryOptions.get(selectedDayIndex).getTimeSlots();
        if (slots == null || selectedTimeIndex < 0 || selectedTimeIndex >= slots.size()) {
            return null;
        }
        return slots.get(selectedTimeIndex);
    }

    public void actionSelectDay() {
        // With no days loaded, a tap reloads the slots instead of opening an empty picker.
        if (deliveryOptions.isEmpty()) {
            loadDeliverySlots();
            return;
        }
        Dialog dialog = createSlotDialog(R.string.checkout_select_day);
        // The adapter gets the current day so it opens preselected; the submit listener receives
        // the adapter and dialog so it can read the new choice.
        DateSelectionListAdapter adapter = new DateSelectionListAdapter(deliveryOptions, selectedDayIndex);
        ((RecyclerView) dialog.findViewById(R.id.recyclerView)).setAdapter(adapter);
        dialog.findViewById(R.id.submit).setOnClickListener(new CheckoutDateSelectionListener(this, adapter, dialog));
        dialog.show();
    }

    public void actionSelectTime() {
        // The second check guards the get below when the index outlived a shorter reload.
        if (deliveryOptions.isEmpty() || selectedDayIndex >= deliveryOptions.size()) {
            loadDeliverySlots();
            return;
        }
        Dialog dialog = createSlotDialog(R.string.checkout_select_time);
        TimeSelectionListAdapter adapter = new TimeSelectionListAdapter(deliveryOptions.get(selectedDayIndex).getTimeSlots(), selectedTimeIndex);
        ((RecyclerView) dialog.findViewById(R.id.recyclerView)).setAdapter(adapter);
        dialog.findViewById(R.id.submit).setOnClickListener(new CheckoutTimeSlotClickListener(this, adapter, dialog));
        dialog.show();
    }

    /**
     * Shared by both pickers: it sets the title, list layout, cancel and cross buttons, and
     * callers add the adapter and submit button.
     */
    public Dialog createSlotDialog(int title) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_checkout_slots);
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        ((RecyclerView) dialog.findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new CheckoutCancelClickListener(this, dialog));
        dialog.findViewById(R.id.img_cross).setOnClickListener(new CheckoutDialogDismissListener(this, dialog));
        return dialog;
    }

    /**
     * Progress is dismissed first, because this can follow a request that put up the progress
     * dialog.
     */
    public void showExitDialog(String message) {
        dismissProgress();
        DialogHelper.getInstance().showMessageDialog(this, getString(R.string.error), message,
                getString(R.string.ok), new CheckoutExitListener(this), false, false);
    }

    // ---------------------------------------------------------------- payment method

    public void showPaymentMethod() {
        // The place-order bar is hidden while the sheet is open; hidePaymentMethod shows it again.
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        checkoutLayout.setVisibility(View.GONE);
    }

    public void hidePaymentMethod() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        checkoutLayout.setVisibility(View.VISIBLE);
    }

    public void cashPayment() {
        // A promo limited to another method leads to a question; the switch happens only if the
        // user drops the promo.
        if (!promoAllows(PAYMENT_CASH)) {
            confirmPaymentChange("Cash");
            return;
        }
        applyPaymentMethod(PAYMENT_CASH);
        hidePaymentMethod();
    }

    public void easyPaisaPayment() {
        if (!promoAllows(PAYMENT_EASYPAISA)) {
            confirmPaymentChange("Easypaisa");
            return;
        }
        applyPaymentMethod(PAYMENT_EASYPAISA);
        hidePaymentMethod();
    }

    /**
     * Card payment with the chosen saved card, or the first one; with no saved card the card
     * form opens (request code 3 makes the new card the payment card).
     */
    public void CCPayment() {
        // The promo check comes before choosing a card, so a card-only promo still allows this
        // path.
        if (!promoAllows(PAYMENT_CARD)) {
            confirmPaymentChange("Card");
            return;
        }
        // An earlier choice wins; otherwise the first saved card is used.
        if (selectedCard == null) {
            selectedCard = firstSavedCard();
        }
        if (selectedCard == null) {
            // The amount goes to the card form; the new card comes back through onActivityResult
            // with request code 3.
            startCardCollection("", orderAmount, 3);
            return;
        }
        applyPaymentMethod(PAYMENT_CARD);
        hidePaymentMethod();
    }

    /**
     * The promo code is for another payment method: asks whether to pay with the given one
     * ("Card", "Cash" or "Easypaisa") and drop the promo code.
     */
    public void confirmPaymentChange(final String method) {
        // The message names the applied promo code and the method the user asked for.
        String message = getString(R.string.checkout_change_payment_message, appState.promoPrefs.getCode(), method);
        DialogHelper.getInstance().showTwoButtonDialog(this, getString(R.string.checkout_change_payment_title), message,
                getString(R.string.yes), getString(R.string.no), new DialogHelper.ButtonClickCallback() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The promo is cleared before calling the method again, so promoAllows now
                        // passes and no second question appears. Example: a card-only promo and a
                        // tap on Cash lead to yes, the promo is cleared, and cashPayment applies
                        // cash.
                        appState.promoPrefs.clearPromo();
                        // "Card" goes through CCPayment again, which can still open the card form
                        // when no saved card exists.
                        if (method.equalsIgnoreCase("Card")) {
                            CCPayment();
                        } else if (method.equalsIgnoreCase("Easypaisa")) {
                            easyPaisaPayment();
                        } else {
                            cashPayment();
                        }
                    }
                }, new DialogHelper.ButtonClickCallback() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, true);
    }

    public void applyPaymentMethod(String method) {
        paymentMethod = method;
        UserPrefs prefs = appState.prefs;
        // A card is stored as "existingcard", the value savedPaymentMethod maps back to card; the
        // other methods are stored as they are.
        prefs.editor.putString("payment_method", PAYMENT_CARD.equals(method) ? "existingcard" : method);
        prefs.editor.apply();
        if (PAYMENT_CARD.equals(method) && selectedCard != null && appState.cards != null) {
            // The key holds the card's index in appState.cards; the third card gives
            // "existingcard/2", which refreshPaymentMethod parses back. A card missing from the
            // list gives "existingcard/-1", which the index check there rejects.
            prefs.savePaymentMethodWithKey("existingcard/" + appState.cards.indexOf(selectedCard));
        }
        // The view is refreshed and the cart repriced, because payment_mode can change the total.
        refreshPaymentMethod();
        loadPricing();
    }

    /**
     * Builds the saved-card list of the payment sheet from the session's cards.
     */
    public void setupCardList() {
        // Without a card list no adapter is built; cardAdapter stays null, and
        // refreshPaymentMethod checks for that.
        if (appState.cards == null) {
            return;
        }
        multipleCardInfRecylerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cardAdapter = new MultipleCardInfoAdapter(appState.cards, 0, appState, new MultipleCardInfoAdapter.CardActionListener() {
            @Override
            public void onCardSelected(CardDetail card, int position) {
                // Id -2 is the "add new card" row.
                if (card.getId() == -2) {
                    startCardCollection("", orderAmount, 3);
                    return;
                }
                // The tapped card becomes the payment card, is saved, and the total is recomputed
                // through applyPaymentMethod.
                selectedCard = card;
                applyPaymentMethod(PAYMENT_CARD);
                hidePaymentMethod();
            }

            @Override
            public void onCardDelete(CardDetail card) {
            }
        });
        multipleCardInfRecylerView.setAdapter(cardAdapter);
    }

    /**
     * Re-reads the chosen card from the saved "existingcard/N" key and refreshes the payment
     * options for the current promo code.
     */
    public void refreshPaymentMethod() {
        List<CardDetail> cards = appState.cards;
        String key = appState.prefs.getPaymentMethodWithKey();
        // For example, "existingcard/1" gives index 1. Keys without this prefix leave the current
        // selection alone.
        if (cards != null && key.startsWith("existingcard/")) {
            try {
                int index = Integer.parseInt(key.substring("existingcard/".length()));
                // An index outside the list, or an entry that is not a saved card, is ignored, and
                // the previous selectedCard stays.
                if (index >= 0 && index < cards.size() && isSavedCard(cards.get(index))) {
                    selectedCard = cards.get(index);
                }
            } catch (NumberFormatException e) {
                // A non-numeric suffix is recorded and skipped, not thrown.
                CrashReporter.getInstance().recordError(e);
            }
        }
        // A card no longer in the current list, e.g. after the cards were reloaded, is dropped;
        // contains compares with CardDetail.equals.
        if (selectedCard != null && (cards == null || !cards.contains(selectedCard))) {
            selectedCard = null;
        }
        // The fallback is the first saved card; with none, selectedCard stays null and the card
        // label shows the generic text.
        if (selectedCard == null) {
            selectedCard = firstSavedCard();
        }

        String cash = getString(R.string.checkout_payment_cash);
        String easyPaisa = getString(R.string.checkout_payment_easypaisa);
        // When the promo is limited to another method, these labels carry the "discount does not
        // apply" text.
        tvLblDiscountNotApplyCOD.setText(promoAllows(PAYMENT_CASH) ? cash : getString(R.string.checkout_discount_not_apply, cash));
        tvLblDiscountNotApplyEP.setText(promoAllows(PAYMENT_EASYPAISA) ? easyPaisa : getString(R.string.checkout_discount_not_apply, easyPaisa));
        if (cardAdapter != null) {
            cardAdapter.notifyDataSetChanged();
        }
        updatePaymentView();
    }

    public void updatePaymentView() {
        // Card without a chosen card shows the generic card label. Any value other than card or
        // Easypaisa shows cash.
        if (PAYMENT_CARD.equals(paymentMethod)) {
            if (selectedCard != null) {
                ivPayment.setImageResource(R.drawable.credit_card);
                AppUtils.getInstance().setCardBrandIcon(selectedCard, ivPayment);
                tvLabelPayment.setText(selectedCard.getCardBrand() + " " + selectedCard.getCardNumber());
            } else {
                ivPayment.setImageResource(R.drawable.credit_card);
                tvLabelPayment.setText(R.string.checkout_payment_card);
            }
        } else if (PAYMENT_EASYPAISA.equals(paymentMethod)) {
            ivPayment.setImageResource(R.drawable.checkout_ic_easypaisa);
            tvLabelPayment.setText(R.string.checkout_payment_easypaisa);
        } else {
            ivPayment.setImageResource(R.drawable.checkout_ic_cash);
            tvLabelPayment.setText(R.string.checkout_payment_cash);
        }
    }

    public void loadCards() {
        // Cards are only fetched for signed-in customers; CardListCallback receives the answer.
        if (appState.prefs.isLoggedIn()) {
            apiService.getCards().enqueue(new CardListCallback(this));
        }
    }

    public CardDetail firstSavedCard() {
        if (appState.cards != null) {
            for (CardDetail card : appState.cards) {
                if (isSavedCard(card)) {
                    return card;
                }
            }
        }
        return null;
    }

    public boolean isSavedCard(CardDetail card) {
        // Ids -1 and -2 are excluded; -2 is the "add new card" row (see setupCardList).
        return card != null && card.getId() != -1 && card.getId() != -2;
    }

    /**
     * The payment method the saved promo code is limited to, or null when it allows any.
     */
    public String promoPaymentMethod() {
        String code = appState.promoPrefs.getCode();
        String method = appState.promoPrefs.getPaymentMethod();
        // An empty code, an empty method or "any" means the promo places no limit.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(method) || method.equalsIgnoreCase("any")) {
            return null;
        }
        // Matching ignores case. "COD" or "cash" give cash, "easy_paisa" or "easypaisa" give
        // Easypaisa, and any other value, "card" or unknown, gives card.
        if (method.equalsIgnoreCase("cod") || method.equalsIgnoreCase(PAYMENT_CASH)) {
            return PAYMENT_CASH;
        }
        if (method.equalsIgnoreCase(PAYMENT_EASYPAISA) || method.equalsIgnoreCase("easypaisa")) {
            return PAYMENT_EASYPAISA;
        }
        return PAYMENT_CARD;
    }

    public boolean promoAllows(String method) {
        String promoMethod = promoPaymentMethod();
        // With no limit every method is allowed; otherwise only the one the promo names.
        return promoMethod == null || promoMethod.equals(method);
    }

    public String savedPaymentMethod() {
        String saved = appState.prefs.getPaymentMethod();
        // "existingcard" and "card" read as card, "easy_paisa" as Easypaisa, and anything else,
        // including an empty value, as cash.
        if (saved.equalsIgnoreCase("existingcard") || saved.equalsIgnoreCase(PAYMENT_CARD)) {
            return PAYMENT_CARD;
        }
        if (saved.equalsIgnoreCase(PAYMENT_EASYPAISA)) {
            return PAYMENT_EASYPAISA;
        }
        return PAYMENT_CASH;
    }

    // ---------------------------------------------------------------- totals

    /**
     * Prices the cart for the chosen payment method, promo code and wallet choice; the footer's
     * total is the amount to pay.
     */
    public void loadPricing() {
        Cart cart = Cart.init(this);
        // An empty cart shows a zero total and sends no request.
        if (cart.size() == 0) {
            orderAmount = 0;
            tvTotalPrice.setText(getString(R.string.checkout_total, AppUtils.getInstance().formatWithThousands(0)));
            return;
        }
        // The same parameters as the order itself are used, so the shown total matches what the
        // order will be charged.
        apiService.fetchProductsByIds(orderParams(cart)).enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void onPreParse(JSONObject responseJSON) {
                // Only the raw answer's cart_footer is read; without one, the previous total
                // stays.
                JSONObject footerJson = responseJSON.optJSONObject("cart_footer");
                if (footerJson == null) {
                    return;
                }
                CartFooter footer = new Gson().fromJson(footerJson.toString(), CartFooter.class);
                // orderAmount feeds the card form, the Easypaisa amount and the thank-you page
                // until the order answer replaces it.
                orderAmount = footer.getTotalAmount();
                savedAmount = footer.getPromoDiscount();
                tvTotalPrice.setText(getString(R.string.checkout_total, AppUtils.getInstance().formatWithThousands(orderAmount)));
            }
        });
    }

    /**
     * The cart, vendor, payment method, promo code and wallet choice, as both the pricing and
     * the order request take them.
     */
    public JsonObject orderParams(Cart cart) {
        JsonObject params = new JsonObject();
        params.addProperty("vendor_id", vendorId());
        params.add("products", cart.toRequestList());
        // paymentMethod is one of the three constants here, not the "existingcard" prefs value.
        params.addProperty("payment_mode", paymentMethod);
        String promoCode = appState.promoPrefs.getCode();
        if (!TextUtils.isEmpty(promoCode)) {
            params.addProperty("promo_code", promoCode);
        }
        // The wallet choice is read from prefs as set on the cart screen.
        params.addProperty("use_wallet", appState.prefs.useWalletCredit());
        return params;
    }

    public int vendorId() {
        return appState.vendor != null ? appState.vendor.getId() : 0;
    }

    // ---------------------------------------------------------------- place order

    public void actionPlaceOrder() {
        // A pending order request ignores further taps.
        if (placingOrder) {
            return;
        }
        // The checks run in order: sign-in, non-empty cart, address, open slot, then a card when
        // paying by card. The first failing one stops the tap.
        if (!appState.prefs.isLoggedIn()) {
            AppUtils.getInstance().requestSignInForResult(appState, "Sign In From Checkout", this);
            return;
        }
        if (Cart.init(this).size() == 0) {
            Toast.makeText(this, R.string.checkout_empty_cart, Toast.LENGTH_SHORT).show();
            return;
        }
        // Without an address the profile screen opens; onResume shows the new address on return.
        if (appState.customer == null || TextUtils.isEmpty(appState.customer.getAddress())) {
            Toast.makeText(this, R.string.checkout_add_address, Toast.LENGTH_SHORT).show();
            startProfileActivity();
            return;
        }
        // The slot must still be open; otherwise the slots are reloaded when none are loaded, or
        // the time picker opens.
        TimeSlot slot = selectedSlot();
        if (slot == null || !slot.isAvailable()) {
            Toast.makeText(this, R.string.checkout_slot_unavailable, Toast.LENGTH_SHORT).show();
            if (deliveryOptions.isEmpty()) {
                loadDeliverySlots();
            } else {
                actionSelectTime();
            }
            return;
        }
        if (PAYMENT_CARD.equals(paymentMethod)) {
            // Card payment without a card opens the payment sheet to choose one.
            if (selectedCard == null) {
                Toast.makeText(this, R.string.checkout_choose_card, Toast.LENGTH_SHORT).show();
                showPaymentMethod();
                return;
            }
            // The CVV dialog hands the CVV back through continueToPayment.
            AppUtils.getInstance().showCvvDialog(selectedCard, "", false, this);
            return;
        }
        // Cash and Easypaisa send no CVV.
        createOrder("");
    }

    public void continueToPayment(String cvv) {
        createOrder(cvv);
    }

    public void createOrder(String cvv) {
        // The flag is set before the request so a tap during the call is ignored.
        placingOrder = true;
        showProgressMessage(getString(R.string.checkout_placing_order));

        Cart cart = Cart.init(this);
        JsonObject params = orderParams(cart);
        // slotStartTime comes from the slot validated in actionPlaceOrder; the server can still
        // reject it, as handled in onFailDetails.
        params.addProperty("delivery_start_time", slotStartTime);
        // Rider notes are trimmed; an empty field sends an empty string.
        params.addProperty("notes", etInstruction.getText().toString().trim());
        Customer customer = appState.customer;
        if (customer != null) {
            params.addProperty("address", customer.getAddress());
            params.addProperty("location", customer.getLocation());
            params.addProperty("location_coordinates", customer.getLocation_coordinates());
        }
        // card_id and cvv are sent only for card orders with a chosen card.
        if (PAYMENT_CARD.equals(paymentMethod) && selectedCard != null) {
            params.addProperty("card_id", selectedCard.getId());
            params.addProperty("cvv", cvv);
        }

        apiService.createOrder(params).enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void onSuccessObject(JSONObject dataObject) {
                placingOrder = false;
                dismissProgress();
                onOrderCreated(dataObject);
            }

            @Override
            public void onFailDetails(String details, String message) {
                placingOrder = false;
                dismissProgress();
                DialogHelper.getInstance().showMessageDialog(CheckoutActivity.this, getString(R.string.checkout_order_failed),
                        message, getString(R.string.ok), null, true, false);
                // The slot was taken meanwhile: the slots are loaded again.
                if ("delivery_start_time".equals(details)) {
                    loadDeliverySlots();
                }
            }

            @Override
            public void onErrorMessage(String message, boolean shouldDisplay) {
                placingOrder = false;
                dismissProgress();
                DialogHelper.getInstance().showMessageDialog(CheckoutActivity.this, getString(R.string.checkout_order_failed),
                        message, getString(R.string.ok), null, true, false);
            }

            @Override
            public void logError(String msg) {
                super.logError(msg);
                placingOrder = false;
                dismissProgress();
                Toast.makeText(CheckoutActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUnauthorized() {
                placingOrder = false;
                dismissProgress();
                // An expired sign-in opens sign-in; its result (request code 1) reloads the
                // session, cards and total.
                AppUtils.getInstance().requestSignInForResult(appState, "Sign In From Checkout", CheckoutActivity.this);
            }
        });
    }

    /**
     * The order exists from here on, so the cart and promo code are cleared whatever the payment
     * outcome; the payment status then decides between the thank-you page, 3-D Secure, the
     * payment-failed dialog and the Easypaisa payment.
     */
    public void onOrderCreated(JSONObject order) {
        // Nested optString: "id" wins, "order_id" is the fallback, and with neither the id is
        // empty.
        placedOrderId = order.optString("id", order.optString("order_id"));
        String displayId = order.optString("display_id", placedOrderId);
        // The server's amount and discount replace the local values when present.
        orderAmount = order.optDouble("amount", orderAmount);
        savedAmount = order.optDouble("promo_discount", savedAmount);

        Cart cart = Cart.init(this);
        // Tracking reads the cart's products, so it must run before cart.clear empties them.
        AppController.getInstance().trackPurchase(cart.getProducts(), placedOrderId, orderAmount, "CheckoutScreen");
        cart.clear();
        appState.promoPrefs.clearPromo();

        // The presence of "paymentResponse" alone leads to 3-D Secure; payment_status is not
        // looked at then. Confirmation comes later through verifyPayment.
        if (order.has("paymentResponse")) {
            threeDsDialog = AppUtils.getInstance().showThreeDsDialog(order, this, placedOrderId, false);
            return;
        }
        String status = order.optString("payment_status");
        // "payment_failure" shows the failure dialog with the server's message or a default.
        // "payment_pending" with Easypaisa starts that payment. Every other status goes straight
        // to the thank-you page.
        if (status.equalsIgnoreCase("payment_failure")) {
            String message = order.optString("payment_status_message", getString(R.string.checkout_payment_not_completed));
            paymentFailureDialog = AppUtils.getInstance().showPaymentFailedDialog(placedOrderId, message, this);
        } else if (status.equalsIgnoreCase("payment_pending") && PAYMENT_EASYPAISA.equals(paymentMethod)) {
            // the thank-you page first, so the Easypay form opens on top of it
            openThankYouPage();
            startEasyPaisaPayment(displayId);
        } else {
            openThankYouPage();
        }
    }

    public void startEasyPaisaPayment(String displayId) {
        Customer customer = appState.customer;
        try {
            // The amount is cast to int for the SDK setup, so 1249.5 becomes 1249, while
            // startPayment gets the full amount as text.
            AppUtils.getInstance().initEasyPaySdk(paymentHelper, (int) orderAmount, customer, displayId,
                    getApplicationContext(), PAYMENT_EASYPAISA);
            // A missing email is sent as "". The phone number gets a leading "0". Any exception is
            // recorded and the user sees no message.
            paymentHelper.startPayment(this, customer.getEmail() != null ? customer.getEmail() : "",
                    "0" + customer.getPhone_number(), displayId, Double.toString(orderAmount));
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * Confirms the card payment after 3-D Secure (v1/update/order/checkout).
     */
    public void verifyPayment(final String orderId, Boolean retry, String paymentId) {
        showProgress();
        JsonObject data = new JsonObject();
        data.addProperty("order_id", orderId);
        // retry goes as the text "true" or "false"; a null retry gives "null".
        data.addProperty("retry_payment", "" + retry);
        data.addProperty("payment_id", paymentId);
        apiService.updateCheckout(data).enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void onPreParse(JSONObject responseJSON) {
                JSONObject result = responseJSON.optJSONObject("data");
                // A missing "data" object, or an answer already handled, is ignored, so one
                // confirmation opens only one result screen.
                if (result == null || paymentResponseReceived) {
                    return;
                }
                paymentResponseReceived = true;
                dismissProgress();
                // Case is ignored; any status other than "payment_failure" counts as success and
                // opens the thank-you page.
                if (result.optString("payment_status").equalsIgnoreCase("payment_failure")) {
                    String message = result.optString("message", getString(R.string.checkout_payment_not_completed));
                    paymentFailureDialog = AppUtils.getInstance().showPaymentFailedDialog(orderId, message, CheckoutActivity.this);
                } else {
                    openThankYouPage();
                }
            }

            @Override
            public void onFailMessage(String message) {
                dismissProgress();
                Toast.makeText(CheckoutActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorMessage(String message, boolean shouldDisplay) {
                dismissProgress();
                Toast.makeText(CheckoutActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void logError(String msg) {
                super.logError(msg);
                dismissProgress();
            }
        });
    }

    /**
     * Opens the order-success page with the paid amount, the slot and the saving, and closes
     * checkout; a second call while closing does nothing.
     */
    public void openThankYouPage() {
        if (isFinishing()) {
            return;
        }
        // Progress may still be up from placing the order or verifying the payment.
        dismissProgress();
        Intent intent = new Intent(this, ThankYouPageUpdated.class);
        intent.putExtra("amount", orderAmount);
        intent.putExtra("date", slotStartTime);
        // The time text is the "start - end" label set by updateSelectedSlot, not a raw time.
        intent.putExtra("time", tvDeliveryTime.getText().toString());
        intent.putExtra("delivery_after", deliveryAfter);
        // The saving is sent as a whole number; the fraction is dropped.
        intent.putExtra("you_save", (int) savedAmount);
        startActivity(intent);
        finish();
    }
}
