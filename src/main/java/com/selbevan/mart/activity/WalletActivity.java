/*
 * Shows the customer's wallet credit and saved cards. On open it first shows the credit from the
 * session's cached customer, then starts two independent requests, one for the customer and one
 * for the cards, whose replies may arrive in either order. setupCardList works out the manage
 * label, the add-card button and each card's edit flag from the session's card list and
 * manageMode. Adding a card opens the card screen under REQUEST_ADD_CARD and reloads the list when
 * it returns. Deleting a card goes through a confirm dialog.
 */
package com.selbevan.mart.activity;

import com.selbevan.mart.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selbevan.mart.AppController;
import com.selbevan.mart.adapter.MultipleCardInfoAdapter;
import com.selbevan.mart.models.CardDetail;
import com.selbevan.mart.models.Customer;
import com.google.gson.Gson;
import com.tooltip.Tooltip;

import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.listeners.CardDeleteConfirmListener;
import app.listeners.WalletCardListCallback;
import app.listeners.WalletDialogConfirmListener;
import app.listeners.WalletDialogDismissListener;
import app.listeners.WalletDismissListener;
import app.listeners.WalletProgressDismissListener;
import app.listeners.WalletScreenObserver;
import app.session.AppUtils;
import app.session.CrashReporter;
import app.session.DialogHelper;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The customer's wallet: the credit held in the wallet and the saved cards, which can be added
 * (through CollectCardInformation) and, in manage mode, deleted. WalletCardListCallback fills
 * the session's card list, CardDeleteConfirmListener and WalletCardDeleteCallback delete a card.
 * There is no generated binding for this screen, so its views are looked up by id.
 */
public class WalletActivity extends BaseActivity implements MultipleCardInfoAdapter.CardActionListener {
    /**
     * Deep link that opened the wallet (set by HomeDeeplinkObserver); WalletScreenObserver tracks
     * it. Cleared when the screen closes.
     */
    public static MutableLiveData<String> refreshData = new MutableLiveData<>();
    /**
     * Matched in onActivityResult to know the card screen has closed and the list must be fetched
     * again.
     */
    public static final int REQUEST_ADD_CARD = 2;

    public ApiService apiService;
    public Toolbar toolbar;
    public TextView titleToolbar;
    public TextView tvWalletAmount;
    public TextView tvWalletInfo;
    public TextView tvLblManage;
    public Button btnAddCard;
    public RecyclerView rvCards;
    /**
     * Replaced by a new adapter each time setupCardList runs.
     */
    public MultipleCardInfoAdapter cardAdapter;
    /**
     * Kept so that a second tap on the info label, or onDestroy, can close the tooltip that is
     * showing.
     */
    public Tooltip walletTooltip;
    /**
     * In manage mode every saved card shows its delete button.
     */
    public boolean manageMode;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, WalletActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        titleToolbar = findViewById(R.id.titleToolbar);
        tvWalletAmount = findViewById(R.id.tvWalletAmount);
        tvWalletInfo = findViewById(R.id.tv_wallet_info);
        tvLblManage = findViewById(R.id.tv_lbl_manage);
        btnAddCard = findViewById(R.id.btn_add_card);
        rvCards = findViewById(R.id.rv_wallet_cards);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("");
        titleToolbar.setText(getString(R.string.wallet_title));

        apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
        // Observing with this activity as owner means updates arrive only while the screen is
        // active, and the observer is removed when it is destroyed.
        refreshData.observe(this, new WalletScreenObserver(this));

        rvCards.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The callbacks notify this adapter before setupCardList builds the one for the new list.
        cardAdapter = new MultipleCardInfoAdapter(appSession.cards, 0, appSession, this);
        rvCards.setAdapter(cardAdapter);
        // Both controls stay hidden until setupCardList knows whether any saved card exists.
        tvLblManage.setVisibility(View.GONE);
        btnAddCard.setVisibility(View.GONE);

        tvLblManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleManageMode();
            }
        });
        btnAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCard();
            }
        });
        tvWalletInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWalletInfo();
            }
        });

        // Shows the cached credit at once (0 when there is no cached customer), so the amount is
        // visible before loadCustomer replies.
        showWalletAmount(appSession.customer);
        loadCustomer();
        loadCards();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreen("WalletScreen");
        CrashReporter.getInstance().logMessage("Wallet Screen View");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A tooltip still showing is closed so its popup does not outlive the activity.
        if (walletTooltip != null && walletTooltip.isShowing()) {
            walletTooltip.dismiss();
        }
        // refreshData is static and outlives this screen, so it is cleared together with the
        // landing screen value so that the next opening does not handle the same deep link again.
        HomeActivity.landingScreenLiveData.setValue("");
        refreshData.setValue("");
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
        // The card screen closes itself after saving a card without setting a result, so the
        // list is fetched again whichever way it closed.
        if (requestCode == REQUEST_ADD_CARD) {
            loadCards();
        }
    }

    /**
     * Fetches the customer with the wallet's details and shows the wallet credit.
     */
    public void loadCustomer() {
        // The progress message shown here is dismissed in both onResponse and onFailure, so it
        // ends whether the request succeeds or fails.
        showProgressMessage(getString(R.string.please_wait));
        // The call is kept in the base activity's subscriber field.
        subscriber = apiService.getCustomerInfoWithWallet();
        subscriber.enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                dismissProgress();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgress();
            }

            @Override
            public void onSuccessObject(JSONObject data) {
                // The parsed customer replaces the session copy and is saved through prefs, so
                // other screens that read either of them see the new wallet amount.
                Customer customer = new Gson().fromJson(data.toString(), Customer.class);
                appSession.customer = customer;
                appSession.prefs.saveCustomer(customer);
                showWalletAmount(customer);
            }

            @Override
            public void onFailMessage(String message) {
                // A failure reported by the server gets a single OK dialog, closed through
                // WalletDismissListener.
                DialogHelper.getInstance().showOkDialog(WalletActivity.this, getString(R.string.wallet_title), message, new WalletDismissListener(WalletActivity.this), true);
            }

            @Override
            public void onErrorMessage(String message, boolean showRetry) {
                // Retry asks for the customer again; the other button only closes the dialog.
                String text = showRetry ? message + "Retry once your connection is back" : message;
                DialogHelper.getInstance().showTwoButtonDialog(WalletActivity.this, getString(R.string.network_error), text, getString(R.string.retry), getString(R.string.cancel), new WalletDialogConfirmListener(WalletActivity.this), new WalletDialogDismissListener(WalletActivity.this), false);
            }

            @Override
            public void logError(String message) {
                super.logError(message);
                Toast.makeText(WalletActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUnauthorized() {
                // The session is no longer accepted, so the user is logged out and sent to the
                // home screen.
                logout();
                goHome();
            }
        });
    }

    public void loadCards() {
        // The reply is handled by WalletCardListCallback, which fills the session's card list.
        apiService.getCards().enqueue(new WalletCardListCallback(this));
    }

    /**
     * Shows the session's cards (the last entry is the add-card row). The manage label shows
     * only while at least one saved card exists; otherwise the add-card button does.
     */
    public void setupCardList() {
        // Ids -1 and -2 mark add-card rows; any other id is a saved card. For example, a card with
        // id 12 plus an add row with id -1 shows the manage label and hides the add button.
        boolean hasSavedCards = false;
        if (appSession.cards != null) {
            for (CardDetail card : appSession.cards) {
                if (card.getId() != -1 && card.getId() != -2) {
                    hasSavedCards = true;
                    // Each saved card shows its delete control only while manage mode is on.
                    card.setEdit(manageMode);
                }
            }
        }
        if (!hasSavedCards) {
            // With no saved cards left, for example after deleting the last one, manage mode is
            // switched off, so a card added later does not open in delete mode.
            manageMode = false;
        }
        // A new adapter is built over the current session list rather than notifying the old one,
        // so a list reference replaced by the callback is picked up.
        cardAdapter = new MultipleCardInfoAdapter(appSession.cards, 0, appSession, this);
        rvCards.setAdapter(cardAdapter);
        tvLblManage.setText(getString(manageMode ? R.string.wallet_manage_done : R.string.wallet_manage_cards));
        tvLblManage.setVisibility(hasSavedCards ? View.VISIBLE : View.GONE);
        btnAddCard.setVisibility(hasSavedCards ? View.GONE : View.VISIBLE);
    }

    public void toggleManageMode() {
        // The first tap turns manage mode on and the label reads done; the next tap turns it off
        // again.
        manageMode = !manageMode;
        setupCardList();
    }

    public void showWalletAmount(Customer customer) {
        double amount = customer != null ? customer.getWalletAmount() : 0;
        tvWalletAmount.setText(getString(R.string.wallet_amount_value, AppUtils.getInstance().formatWithThousands(amount)));
    }

    public void addCard() {
        AppController.getInstance().trackEvent("User", "Wallet", "Add Card Tapped");
        // The card screen's result comes back to onActivityResult under this request code, where
        // the card list is reloaded.
        startCardCollection("", 0.0, REQUEST_ADD_CARD);
    }

    /**
     * Explains the wallet credit in a tooltip; tapping the tooltip or the label again closes it.
     */
    public void showWalletInfo() {
        // A tap while the tooltip is open only closes it, so taps on the label alternate between
        // opening and closing.
        if (walletTooltip != null && walletTooltip.isShowing()) {
            walletTooltip.dismiss();
            return;
        }
        Tooltip.Builder builder = new Tooltip.Builder(tvWalletInfo);
        builder.setText(getString(R.string.wallet_info_text));
        builder.setGravity(Gravity.BOTTOM);
        builder.setCancelable(true);
        builder.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        builder.setOnClickListener(new WalletProgressDismissListener(this));
        walletTooltip = builder.show();
    }

    @Override
    public void onCardSelected(CardDetail card, int position) {
        // Only the add-card rows act on a tap.
        if (card.getId() == -1 || card.getId() == -2) {
            addCard();
        }
    }

    @Override
    public void onCardDelete(CardDetail card) {
        // The message names the card's number. Confirming hands this card to
        // CardDeleteConfirmListener, and cancelling only closes the dialog.
        DialogHelper.getInstance().showTwoButtonDialog(this, getString(R.string.wallet_delete_card_title), getString(R.string.wallet_delete_card_message, card.getCardNumber()), getString(R.string.wallet_delete), getString(R.string.cancel), new CardDeleteConfirmListener(this, card), new WalletDialogDismissListener(this), true);
    }
}
