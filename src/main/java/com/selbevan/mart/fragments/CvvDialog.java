/*
 * Asks for a saved card's CVV in a dialog that cannot be cancelled by back press or an outside
 * touch. The CVV is then either handed to the checkout screen or posted to the API as a card
 * payment retry. onCreate reads the card, the flow flag and the order id from the arguments.
 * onCreateView binds the views and shows the card number with a brand icon, and submitFeedback
 * validates the input and picks the route. Before a request it shows progress on the host
 * activity, and refreshHostActivity dismisses that progress for any of the three known host types.
 */
package com.selbevan.mart.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.R;
import com.selbevan.mart.activity.CheckoutActivity;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.OrderHistoryActivity;
import com.selbevan.mart.models.CardDetail;
import com.google.android.material.textfield.TextInputEditText;

import app.api.ApiClient;
import app.api.ApiService;
import app.callbacks.DialogDismissListener;
import app.callbacks.PaymentCallback;
import app.session.AppUtils;
import com.google.gson.JsonObject;
import com.tooltip.Tooltip;

public class CvvDialog extends DialogFragment {

  /**
   * Argument keys read in onCreate: param1 carries the serialized CardDetail, param2 the flow flag
   * and param4 the order id.
   */
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  private static final String ARG_PARAM3 = "param3";
  private static final String ARG_PARAM4 = "param4";
  public ApiService apiService;

  @BindView(R.id.et_cvv)
  public TextInputEditText cvv;

  @BindView(R.id.et_card_number)
  public TextInputEditText cardnumber;

  public CardDetail cardDetail;

  /**
   * Set from ARG_PARAM2 in onCreate; getBoolean yields false when the key is absent.
   */
  public Boolean isCheckoutFlow;

  public String orderId;
  /**
   * Keeps the last tooltip that showCvvDetail built, so a later tap can find it and dismiss it.
   */
  public Tooltip tooltip = null;

  public CvvDialog() {
    // Required empty public constructor
  }

  /**
   * Hosts are checked in a fixed order, and a host of any other type is left untouched.
   */
  public void refreshHostActivity() {
    if (getActivity() instanceof HomeActivity) {
      ((HomeActivity) getActivity()).dismissProgress();
    } else if (getActivity() instanceof OrderHistoryActivity) {
      ((OrderHistoryActivity) getActivity()).dismissProgress();
    } else if (getActivity() instanceof CheckoutActivity) {
      ((CheckoutActivity) getActivity()).dismissProgress();
    }
  }

  @OnClick(R.id.cancel_layout)
  public void cancelDialog() {
    dismiss();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // cardDetail has to arrive as a Serializable under ARG_PARAM1, because onCreateView reads its
    // number and brand without a null check.
    if (getArguments() != null) {
      cardDetail = (CardDetail) getArguments().getSerializable(ARG_PARAM1);
      isCheckoutFlow = getArguments().getBoolean(ARG_PARAM2);
      String isIosServiceType = getArguments().getString(ARG_PARAM3);
      orderId = getArguments().getString(ARG_PARAM4);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog mDialog = super.onCreateDialog(savedInstanceState);
    // Back press and outside touches cannot close the dialog. Only cancelDialog, via the cancel
    // layout, or a completed submit dismisses it.
    mDialog.setCancelable(false);
    mDialog.setCanceledOnTouchOutside(false);
    // Window features have to be requested before the dialog gets its content, and this runs
    // before the view from onCreateView is installed.
    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    return mDialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(2131558575, container, false);
    ButterKnife.bind(this, view);
    cardnumber.setText(cardDetail.getCardNumber());
    // A new ApiService is created each time the view is built, taken from the shared Retrofit
    // instance.
    apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
    // Brand names are compared ignoring case, and each match sets only the end (right-hand)
    // drawable. A brand outside these four leaves the field without an icon.
    if (cardDetail.getCardBrand().equalsIgnoreCase("Visa")) {
      cardnumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231592, 0);
    } else if (cardDetail.getCardBrand().equalsIgnoreCase("Mastercard")) {
      cardnumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231461, 0);
    } else if (cardDetail.getCardBrand().equalsIgnoreCase("Discover")) {
      cardnumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230940, 0);
    } else if (cardDetail.getCardBrand().equalsIgnoreCase("American Express")) {
      cardnumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230807, 0);
    }
    return view;
  }

  @OnClick(R.id.et_cvv)
  public void showCvvDetail() {
    // A second tap hides the tooltip that is already shown.
    if (tooltip != null && tooltip.isShowing()) {
      tooltip.dismiss();
      return;
    }
    // The tooltip is anchored above the CVV field and can be cancelled by a touch. Its click
    // listener receives this dialog through DialogDismissListener.
    Tooltip.Builder builder = new Tooltip.Builder(cvv);
    builder.setText(getResources().getString(2131886387));
    builder.setGravity(Gravity.TOP);
    builder.setCornerRadius(2131166136);
    builder.setCancelable(true);
    builder.setBackgroundColor(getResources().getColor(2131099720));
    builder.setOnClickListener(new DialogDismissListener(this));
    tooltip = builder.show();
  }

  @OnClick(R.id.submit)
  public void submitFeedback() {
    // Only emptiness is checked, so text of any length or content moves on to the next step.
    if (cvv.getText().toString().isEmpty()) {
      cvv.setError(getString(2131886476));
      return;
    }
    // Routing works like this. With a CheckoutActivity host and isCheckoutFlow false, the CVV goes
    // back through continueToPayment and no request is sent from here. In every other case, a
    // CheckoutActivity host with the flag true or any other host, retryCardPayment is sent. For
    // example, from OrderHistoryActivity the outer else runs: its progress message is shown and
    // then the request goes out.
    if (getActivity() instanceof CheckoutActivity) {
      if (!isCheckoutFlow) {
        ((CheckoutActivity) getActivity()).continueToPayment(cvv.getText().toString());
      } else {
        final String cvvPayment = cvv.getText().toString();
        if (getActivity() instanceof HomeActivity) {
          ((HomeActivity) getActivity()).showProgressMessage(
              getString(2131886856));
        } else if (getActivity() instanceof OrderHistoryActivity) {
          ((OrderHistoryActivity) getActivity()).showProgressMessage(
              getString(2131886856));
        } else if (getActivity() instanceof CheckoutActivity) {
          ((CheckoutActivity) getActivity()).showProgressMessage(
              getString(2131886856));
        }

        // The request body holds the card id, the order id from the arguments and the typed CVV.
        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("card_id", cardDetail.getId());
        requestParams.addProperty("order_id", orderId);
        requestParams.addProperty("cvv", cvvPayment);
        // enqueue returns at once and dismiss follows, so the response reaches PaymentCallback
        // after this dialog has closed.
        apiService.retryCardPayment(requestParams).enqueue(new PaymentCallback(this));
      }
    } else {
      final String cvvPayment = cvv.getText().toString();
      if (getActivity() instanceof HomeActivity) {
        ((HomeActivity) getActivity()).showProgressMessage(
            getString(2131886856));
      } else if (getActivity() instanceof OrderHistoryActivity) {
        ((OrderHistoryActivity) getActivity()).showProgressMessage(
            getString(2131886856));
      } else if (getActivity() instanceof CheckoutActivity) {
        ((CheckoutActivity) getActivity()).showProgressMessage(
            getString(2131886856));
      }

      final JsonObject requestParams = new JsonObject();
      requestParams.addProperty("card_id", cardDetail.getId());
      requestParams.addProperty("order_id", orderId);
      requestParams.addProperty("cvv", cvvPayment);
      apiService.retryCardPayment(requestParams).enqueue(new PaymentCallback(this));
    }
    // Reached on every path that gets past the empty check, whether the CVV was passed on or a
    // request was queued.
    AppUtils.getInstance().hideKeyboard(getContext());
    dismiss();
  }
}
