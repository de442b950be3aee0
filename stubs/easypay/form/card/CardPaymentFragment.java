// Stand-in for the Easypay SDK's card form (renamed easypay.form.card.CardPaymentFragment; the private
// SDK is not served here), shown by the payment form (EasypayPaymentForm). It holds the flags and
// members the first commit's card watchers, card check handler and pay button read; the card number
// is checked with the Easypay service (its answer goes to CardResponseHandler) and Pay sends the
// payment there through the app's JsonRequestTask.
package easypay.form.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.net.http.JsonRequestTask;
import app.ui.form.MaskTextWatcher;
import kotlin.Unit;
import telenor.com.ep_v1_sdk.R;
import telenor.com.ep_v1_sdk.config.model.AllowedPaymentMethods;
import telenor.com.ep_v1_sdk.config.model.EPConfiguration;
import telenor.com.ep_v1_sdk.config.model.EPPaymentOrder;
import telenor.com.ep_v1_sdk.config.model.ExpiryMonths;
import telenor.com.ep_v1_sdk.config.model.ExpiryYears;
import telenor.com.ep_v1_sdk.config.model.PaymentBaseResponse;
import telenor.com.ep_v1_sdk.config.model.PaymentCCCardResponse;
import telenor.com.ep_v1_sdk.ui.activities.EasypayPaymentFeedback;
import unnamed.CcHintSnackbarListener;

public class CardPaymentFragment extends Fragment {
    public boolean cardValid, emailValid, mobileValid, expiryValid, monthSelected, cvvValid;
    public PaymentCCCardResponse cardResponse;
    public String selectedYear;
    public final List<ExpiryYears> expiryYearsList = new ArrayList<>();
    private final List<ExpiryMonths> months = new ArrayList<>();
    private String monthText;
    public EPConfiguration storeConfig;
    private EPPaymentOrder order;
    public final CardResultHandler cardResultHandler = new CardResultHandler();
    public final PaymentSubmitter paymentSubmitter = new PaymentSubmitter();
    private String checkedCard;

    public CardPaymentFragment() {
        months.add(new ExpiryMonths("", "MM", ""));
        for (int m = 1; m <= 12; m++) months.add(new ExpiryMonths(String.valueOf(m), String.format("%02d", m), ""));
        expiryYearsList.add(new ExpiryYears("", "YYYY", ""));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int y = year; y <= year + 10; y++) expiryYearsList.add(new ExpiryYears(String.valueOf(y), String.valueOf(y), ""));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.easypay_card_form, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Intent intent = requireActivity().getIntent();
        storeConfig = (EPConfiguration) intent.getSerializableExtra("config");
        order = (EPPaymentOrder) intent.getSerializableExtra("order");
        TextView mobile = view.findViewById(R.id.ed_mobile_cc);
        TextView email = view.findViewById(R.id.ed_email_cc);
        TextView card = view.findViewById(R.id.ed_card_cc);
        Spinner month = view.findViewById(R.id.spinnerMonth_cc);
        Spinner year = view.findViewById(R.id.spinnerYear_cc);
        mobile.addTextChangedListener(new MaskTextWatcher(view.findViewById(R.id.ed_mobile_cc), "    -   -    "));
        mobile.addTextChangedListener(new Check(() -> {
            mobileValid = mobile.getText().toString().matches("^03[0-9]{2}-[0-9]{3}-[0-9]{4}$");
            error(R.id.tv_error_ed_mobile_cc, !mobileValid);
        }));
        email.addTextChangedListener(new Check(() -> {
            emailValid = Patterns.EMAIL_ADDRESS.matcher(email.getText()).matches();
            error(R.id.tv_error_ed_email_cc, !emailValid);
        }));
        card.addTextChangedListener(new MaskTextWatcher(view.findViewById(R.id.ed_card_cc), "    -    -    -    "));
        card.addTextChangedListener(new Check(() -> checkCard(card.getText().toString())));
        ((TextView) view.findViewById(R.id.ed_cvv_cc)).addTextChangedListener(new CvvTextWatcher(this));
        month.setAdapter(adapter(months.size(), true));
        year.setAdapter(adapter(expiryYearsList.size(), false));
        ExpirySpinnerListener yearListener = new ExpirySpinnerListener(this);
        year.setOnItemSelectedListener(yearListener);
        month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                if (year.getSelectedItemPosition() != 0) yearListener.onItemSelected(year, null, year.getSelectedItemPosition(), 0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        int[] hints = {R.id.ivBankTitle_cc, R.id.ivCVVTitle_cc, R.id.ivMobileTitle_cc, R.id.ivEmailTitle_cc};
        for (int mode = 0; mode < hints.length; mode++) view.findViewById(hints[mode]).setOnClickListener(new CcHintSnackbarListener(mode, this));
        Button pay = view.findViewById(R.id.buttonPay_cc);
        pay.setAlpha(0.5f);
        pay.setOnClickListener(new PayButtonListener(this, new AllowedPaymentMethods(0, "CC", "Credit Card")));
        mobile.setText(order.getPhone());
        email.setText(order.getEmail());
    }

    private ArrayAdapter<String> adapter(int size, boolean monthList) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < size; i++) names.add(monthList ? months.get(i).getValue() : expiryYearsList.get(i).getValue());
        return new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, names);
    }

    private void error(int id, boolean shown) {
        requireView().findViewById(id).setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        refreshPay();
    }

    private void refreshPay() {
        boolean all = emailValid && mobileValid && cardValid && expiryValid && monthSelected && cvvValid;
        requireView().findViewById(R.id.buttonPay_cc).setAlpha(all ? 1.0f : 0.5f);
    }

    /** A whole card number goes to the service's card check, whose answer CardResponseHandler reads. */
    private void checkCard(String number) {
        if (number.equals(checkedCard)) return;
        checkedCard = number;
        cardValid = false;
        error(R.id.tv_error_card_cc, false);
        if (number.length() != 19) return;
        JsonObject body = new JsonObject();
        body.addProperty("storeId", storeConfig.getStoreId());
        body.addProperty("creditCard", number.replace("-", ""));
        new JsonRequestTask(requireContext(), response -> {
            if (isAdded() && number.equals(checkedCard)) new CardResponseHandler(this).invoke(response);
            return Unit.INSTANCE;
        }).execute((Object[]) new String[]{"POST", storeConfig.getServiceUrl() + "/v1/card/check", body.toString()});
    }

    public List<ExpiryMonths> expiryMonths() {
        return months;
    }

    public String monthText() {
        return monthText;
    }

    public void setMonthText(String text) {
        monthText = text;
    }

    public String yearText() {
        return selectedYear;
    }

    public EPPaymentOrder paymentOrder() {
        return order;
    }

    /** The card check's answer that refuses or flags the card: its text shows under the card number. */
    public void applyResponse(PaymentCCCardResponse response) {
        TextView error = requireView().findViewById(R.id.tv_error_card_cc);
        error.setText(response.getAckMessage().getResponseDescription());
        error.setVisibility(View.VISIBLE);
    }

    public View findCachedViewById(int id) {
        return requireView().findViewById(id);
    }

    /** Reads a stored card check answer again. */
    public class CardResultHandler {
        public void handle(PaymentCCCardResponse response) {
            new CardResponseHandler(CardPaymentFragment.this).invoke(response == null ? null : new Gson().toJson(response));
        }
    }

    /** Sends the payment to the service; an approved one opens the feedback screen, a refused one shows why. */
    public class PaymentSubmitter {
        public void submit(EPConfiguration config, EPPaymentOrder order, AllowedPaymentMethods method) {
            JsonObject body = new JsonObject();
            body.addProperty("storeId", config.getStoreId());
            body.addProperty("hashKey", config.getHashKey());
            body.addProperty("paymentMethod", method.getCode());
            body.addProperty("orderRefNum", order.getOrderRefNum());
            body.addProperty("transactionAmount", order.getAmount());
            body.addProperty("emailAddress", order.getEmail());
            body.addProperty("mobileAccountNo", order.getPhone());
            body.addProperty("creditCard", order.getCreditCard());
            body.addProperty("expiryMonth", order.getCreditCardMonth());
            body.addProperty("expiryYear", order.getCreditCardYear());
            body.addProperty("cvv", order.getCreditCardCVV());
            TextView failure = requireView().findViewById(R.id.tv_failure_cc);
            failure.setVisibility(View.GONE);
            new JsonRequestTask(requireContext(), response -> {
                if (!isAdded()) return Unit.INSTANCE;
                PaymentBaseResponse result = response == null ? null : new Gson().fromJson(response, PaymentBaseResponse.class);
                if (result != null && result.getAckMessage() != null && "0000".equals(result.getAckMessage().getResponseCode())) {
                    Intent feedback = new Intent(requireContext(), EasypayPaymentFeedback.class);
                    feedback.putExtra("config", config);
                    feedback.putExtra("response", result);
                    startActivity(feedback);
                    requireActivity().finish();
                } else {
                    failure.setText(result == null || result.getAckMessage() == null ? getString(R.string.easypay_payment_failed)
                            : result.getAckMessage().getResponseDescription());
                    failure.setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
            }).execute((Object[]) new String[]{"POST", config.getServiceUrl() + "/v1/card/payment", body.toString()});
        }
    }

    private static final class Check implements TextWatcher {
        private final Runnable check;

        Check(Runnable check) {
            this.check = check;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            check.run();
        }
    }
}
