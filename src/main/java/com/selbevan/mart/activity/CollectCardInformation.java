/*
 * Collects card details from the user, checks them locally, turns them into a payment token
 * through the Checkout SDK client and sends that token to the server for verification. onCreate
 * binds the views, attaches the two text watchers and creates the SDK client and the Retrofit
 * service, and submit depends on all of these. As the user types, CardNumberWatcher groups digits
 * in fours and keeps cardValid in step with the leading digits, while ExpiryDateWatcher shapes the
 * month field towards MM/yy, using slashInserted as memory between calls. submit checks that the
 * fields are filled, that cardValid holds and that the number passes a Luhn checksum;
 * generateToken then asks the SDK for a token, and tokenListener either posts it through
 * paymentService or reports the failure.
 */
package com.selbevan.mart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.selbevan.mart.R;
import com.checkout.android_sdk.CheckoutAPIClient;
import com.checkout.android_sdk.Models.BillingModel;
import com.checkout.android_sdk.Models.PhoneModel;
import com.checkout.android_sdk.Request.CardTokenisationRequest;
import com.checkout.android_sdk.Response.CardTokenisationFail;
import com.checkout.android_sdk.Response.CardTokenisationResponse;
import com.checkout.android_sdk.Utils.Environment;
import com.tooltip.Tooltip;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.api.ApiClient;
import app.api.ApiService;
import app.listeners.CardPaymentCallback;
import app.listeners.CollectCardProgressListener;
import app.session.AppSession;
import app.session.AppUtils;
import com.google.gson.JsonObject;

public class CollectCardInformation extends BaseActivity {
    @BindView(R.id.cardholdername)
    public TextInputEditText nameOnCard;
    @BindView(R.id.cardnum)
    public TextInputEditText cardnumber;
    @BindView(R.id.expiry_month)
    public TextInputEditText expiryMonth;
    @BindView(R.id.expiry_year)
    public TextInputEditText expiryYear;
    @BindView(R.id.cvv)
    public TextInputEditText cvv;
    @BindView(R.id.submit)
    public Button submit;
    public ApiService paymentService;
    /**
     * Written by CardNumberWatcher and read by submit. It is reset to true only when a known card
     * prefix is seen, so after an unknown prefix sets it false, submit stays blocked until the
     * prefix changes.
     */
    public Boolean cardValid = true;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    public TextView titleToolbar;
   /**
    * Copied from the launching intent's extra of the same name; if that extra is absent it keeps
    * the int default of zero.
    */
   public int  requestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558433);
        // Binding must follow setContentView because the lookups search the hierarchy that call
        // installs; toolbar and the other bound fields are null until this line.
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(2131231213);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("");
        titleToolbar.setText(getString(2131886111));
        Intent intent=getIntent();
        if(intent.hasExtra("requestCode")){
           requestCode=intent.getIntExtra("requestCode",0);
        }
        // Both watchers edit the text they observe, so each of their edits calls afterTextChanged
        // again with the new text.
        cardnumber.addTextChangedListener(new CardNumberWatcher());
        expiryMonth.addTextChangedListener(new ExpiryDateWatcher());

        // The client targets the live environment with the key held in AppSession; tokens arrive
        // only through the listener set next, which must be in place before generateToken runs.
        checkoutClient = new CheckoutAPIClient(this, AppSession.checkoutKey, Environment.LIVE);
        checkoutClient.setTokenListener(tokenListener);
        // Created here and used only by tokenListener once a token arrives.
        paymentService = ApiClient.getInstance().retrofit.create(ApiService.class);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.cvv)
    public void showCvvDetail() {
        // a second tap hides the tooltip that is already showing
        if (cvvPopup != null && cvvPopup.isShowing()) {
            cvvPopup.dismiss();
            return;
        }

        // A new tooltip anchored to the CVV field is built on every show, and taps on it go to a
        // CollectCardProgressListener for this activity.
        Tooltip.Builder builder =
                new Tooltip.Builder(cvv);

        builder.setText(getResources().getString(2131886387));
        builder.setGravity(48);
        builder.setCornerRadius(2131166136);
        builder.setCancelable(true);
        builder.setBackgroundColor(getResources().getColor(2131099720));
        builder.setOnClickListener(new CollectCardProgressListener(this));

        // Keeping the shown tooltip is what lets the next tap find and dismiss it.
        cvvPopup = builder.show();
    }

    public Tooltip cvvPopup = null;

    @OnClick(R.id.submit)
    public void submit() {
        String name =nameOnCard.getText().toString();
        String cardNo=cardnumber.getText().toString();
        String expiryM=expiryMonth.getText().toString();
        String cvvNo=cvv.getText().toString();
        boolean isValid = true;

        name = nameOnCard.getText().toString();
        String cardnum = cardnumber.getText().toString();
        String expMonth = expiryMonth.getText().toString();
        String cvvnum = cvv.getText().toString();
        // Each of the four checks runs whatever the earlier ones found, so every empty field gets
        // the same required-field error at once, not only the first.
        if (name.isEmpty()) {
            nameOnCard.setError(getString(2131886476));
            isValid = false;
        }
        if (cardnum.isEmpty()) {
            cardnumber.setError(getString(2131886476));
            isValid = false;
        }
        if (expMonth.isEmpty()) {
            expiryMonth.setError(getString(2131886476));
            isValid = false;
        }
        if (cvvnum.isEmpty()) {
            cvv.setError(getString(2131886476));
            isValid = false;
        }

        // A number whose prefix CardNumberWatcher rejected stops here with no new message; the
        // error the watcher set stays on the field.
        if (isValid && cardValid) {
            // Spaces added by CardNumberWatcher are removed before the checksum, so '1234 5678' is
            // checked as '12345678'.
            String cardNumber=cardNo.replace(" ", "");
            boolean isCardValid= isCardNumberValid(cardNumber);
            if (isCardValid){
                // generateToken rereads the fields itself rather than receiving these locals.
                generateToken();
            }else{
                cardnumber.setError(getString(2131886568));
            }

        }

    }
    // Luhn checksum
    private boolean isCardNumberValid(String number) {
        // Reads each character as one decimal digit, walking from the right and doubling every
        // second digit. A doubled value above 9 becomes (n % 10) + 1, which equals the sum of its
        // two digits: 7 doubles to 14 and becomes 5. For '18', 8 adds 8, then 1 doubles to 2,
        // giving 10, which is divisible by 10, so the number is valid.
        int sum = 0;
        boolean alternate = false;

        for (int i = number.length() - 1; i >= 0; i--) {
            int n = Integer.parseInt(number.substring(i, i + 1));

            if (alternate) {
                n *= 2;
                if (n > 9) {
                    n = (n % 10) + 1;
                }
            }

            sum += n;
            alternate = !alternate;
        }

        return (sum % 10 == 0);
    }
    /**
     * Shared by successive ExpiryDateWatcher calls: true once the watcher has added a slash after
     * the month, so a later two-character text is treated as the slash having been deleted rather
     * than as fresh typing.
     */
    public boolean slashInserted = false;

    /**
     * Groups the card number in fours as the user types and updates the brand icon and cardValid;
     * because it edits the Editable it is given, each insert or delete re-enters afterTextChanged.
     */
    public class CardNumberWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // A space left at a group boundary is removed: deleting '5' from '1234 5' leaves '1234
            // ', which becomes '1234'.
            if (editable.length() > 0 && (editable.length() % 5) == 0) {
                final char c = editable.charAt(editable.length() - 1);
                if (' ' == c) {
                    editable.delete(editable.length() - 1, editable.length());
                }
            }

            // When a digit lands at a length that is a multiple of five, a space goes in before
            // it, so typing '5' after '1234' gives '12345', then '1234 5'. The split count of at
            // most three stops spacing after four groups, so a twentieth character after '1234
            // 5678 9012 3456' gets no space.
            if (editable.length() > 0 && (editable.length() % 5) == 0) {
                final char c = editable.charAt(editable.length() - 1);

                if (Character.isDigit(c) && TextUtils.split(editable.toString(), String.valueOf(' ')).length <= 3) {
                    editable.insert(editable.length() - 1, String.valueOf(' '));
                }
            }

            String type = getCreditCardType(editable.toString());
            // The icon is cleared first so no old brand image remains when the prefix changes; a
            // null type, which only a lone '6' produces, leaves no icon and cardValid unchanged.
            cardnumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (type == null)
                return;

            if (type.equalsIgnoreCase("Visa")) {
                cardnumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231592, 0);
                cardValid = true;
            } else if (type.equalsIgnoreCase("Mastercard")) {
                cardnumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231461, 0);
                cardValid = true;
            } else if (type.equalsIgnoreCase("Discover")) {
                cardnumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230940, 0);
                cardValid = true;
            } else if (type.equalsIgnoreCase("American Express")) {
                cardnumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230807, 0);
                cardValid = true;
            } else {
                // Empty text also maps to an unknown type, but it is exempt, so clearing the field
                // raises no error and leaves cardValid as it was.
                if (editable.length() > 0) {
                    cardnumber.setError(getString(2131886200));
                    cardValid = false;
                }
            }

        }


        /**
         * Tests leading characters in the listed order, so '60' is matched before the bare '6'
         * cases: '6011' is Discover, '65' is unknown, and a single '6' returns null because the
         * next digit decides. Any other start, including empty text, is an unknown type.
         */
        private String getCreditCardType(String cardNumber) {
            String result = null;
            if (cardNumber.startsWith("4")) {
                result = "Visa";
            } else if (cardNumber.startsWith("5")) {
                result = "Mastercard";
            } else if (cardNumber.startsWith("60")) {
                result = "Discover";
            } else if (cardNumber.startsWith("3")) {
                result = "American Express";
            } else if (cardNumber.startsWith("6") && cardNumber.length() > 1) {
                result = "Unknown type";
            } else if (cardNumber.startsWith("6")) {
                result = null;
            } else {
                result = "Unknown type";
            }
            return result;
        }
    }

    public CheckoutAPIClient checkoutClient;

    /**
     * Pushes the month field towards MM/ form and rejects months above 12; text that already
     * parses as MM/yy is left alone, because all the handling sits in the ParseException branch.
     */
    public class ExpiryDateWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * set format of expiry date
         */
        @Override
        public void afterTextChanged(Editable editable) {
            try {
                String working = editable.toString();

                SimpleDateFormat formatter = new SimpleDateFormat("MM/yy", Locale.ENGLISH);

                Calendar expiryDate = Calendar.getInstance();
                try {
                    expiryDate.setTime(formatter.parse(working));
                } catch (ParseException e) {
                    // If input is invalid then we will catch ParseException, it will inform the user about errors

                    if (editable.length() == 2 && slashInserted) {
                        slashInserted = false;
                        // Reached when the text is back to two characters after a slash was added,
                        // meaning the slash was deleted: the field is cut to its first character,
                        // so backspacing '05/' to '05' leaves '0'.
                        if (Integer.parseInt(working) <= 12) {

                            String setText = expiryMonth.getText().toString().substring(0, 1);
                            expiryMonth.setText(setText);
                            expiryMonth.setSelection(expiryMonth.getText().toString().length());
                        } else {
                            editable.clear();
                            expiryMonth.setText("");
                            expiryMonth.setSelection(expiryMonth.getText().toString().length());
                            Toast.makeText(getApplicationContext(), "Enter a valid month", Toast.LENGTH_LONG).show();
                        }
                    } else if (editable.length() == 2 && !slashInserted) {
                        slashInserted = true;
                        if (Integer.parseInt(working) <= 12) {
                            expiryMonth.setText(expiryMonth.getText().toString() + "/");
                            expiryMonth.setSelection(expiryMonth.getText().toString().length());

                        } else if (Integer.parseInt(working) > 12) {
                            expiryMonth.setSelection(expiryMonth.getText().toString().length());
                            editable.clear();
                            Toast.makeText(getApplicationContext(), "Enter a valid month", Toast.LENGTH_LONG).show();
                        }
                    } else if (editable.length() == 1) {
                        if (Integer.parseInt(working) > 1 && Integer.parseInt(working) < 12) {
                            slashInserted = true;
                            expiryMonth.setText("0" + expiryMonth.getText().toString() + "/");
                            expiryMonth.setSelection(expiryMonth.getText().toString().length());
                        }
                    }
                    expiryMonth.getText().toString();
                }
            } catch (NumberFormatException e) {
                // Non-numeric text of one or two characters, such as '1/', makes parseInt throw,
                // and the field is emptied.
                editable.clear();
            }

        }


    }

    /**
     * Receives the SDK's result for each generateToken call. On success the token and card scheme
     * go to the server through verifyCard, and CardPaymentCallback handles the reply; on a
     * tokenisation or network failure the message is shown and the progress dialog opened by
     * generateToken is closed.
     */
    public CheckoutAPIClient.OnTokenGenerated tokenListener = new CheckoutAPIClient.OnTokenGenerated() {
        @Override
        public void onTokenGenerated(CardTokenisationResponse cardTokenisationResponse) {
            String cardToken = cardTokenisationResponse.getToken();
            String scheme = cardTokenisationResponse.getScheme();
            AppUtils.getInstance().hideKeyboard(CollectCardInformation.this);

            // pass token and scheme to the server
            JsonObject params = new JsonObject();
            params.addProperty("token", cardToken);
            params.addProperty("scheme", scheme);
            paymentService.verifyCard(params).enqueue(new CardPaymentCallback(CollectCardInformation.this));
        }

        @Override
        public void onError(CardTokenisationFail cardTokenisationFail) {
            Toast.makeText(CollectCardInformation.this, cardTokenisationFail.getErrorType(), Toast.LENGTH_SHORT).show();
            dismissProgress();
        }

        @Override
        public void onNetworkError(VolleyError volleyError) {
            Toast.makeText(CollectCardInformation.this, volleyError.getMessage(), Toast.LENGTH_SHORT).show();
            dismissProgress();
        }
    };

    @BindView(R.id.checkbox)
    public CheckBox isSafe;

    public void generateToken() {
        // Progress is shown before the expiry is checked, so the early return below must dismiss
        // it itself.
        showProgressMessage(getString(2131887128));
        String name = nameOnCard.getText().toString();
        String cardnum = cardnumber.getText().toString().replace(" ", "");
        String expMonth = expiryMonth.getText().toString();
        String cvvnum = cvv.getText().toString();
        // String.split drops trailing empty parts, so '05/27' gives a month and a year, while
        // '05/' or '05' gives one part and is rejected with the required-field error.
        String[] expiryDates = expMonth.split("/");
        if (expiryDates.length < 2) {
            dismissProgress();
            expiryMonth.setError(getString(2131886476));
            return;
        }
        // The billing address comes from the session customer and the phone is sent with a '+92'
        // country code, so appSession must hold a customer when this runs.
        BillingModel billingModel = new BillingModel(appSession.customer.getAddress(), "address line 2", "postcode", "UK", "city", "state");
        PhoneModel phoneModel = new PhoneModel("+92", appSession.customer.getPhone_number());

        // The request carries the space-free number and the split month and year; the outcome
        // comes back only through tokenListener.
        checkoutClient.generateToken(new CardTokenisationRequest(cardnum, name, expiryDates[0], expiryDates[1], cvvnum, billingModel, phoneModel));
    }
}
