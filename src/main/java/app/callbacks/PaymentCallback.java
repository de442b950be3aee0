/*
 * Handles the reply to a card payment sent from the CVV dialog. Each failure hook here refreshes
 * the host activity and closes the dialog. A failure object carrying a message also shows either a
 * payment-failed dialog on checkout or a toast. On success, the host activity's type picks the
 * next step: showThreeDsDialog when the reply has "paymentResponse", otherwise the thank-you page,
 * the last order or the order list.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.selbevan.mart.activity.CheckoutActivity;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.OrderHistoryActivity;
import com.selbevan.mart.fragments.CvvDialog;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;

import app.api.ResponseCallback;
import app.session.AppUtils;

public class PaymentCallback extends ResponseCallback<ResponseBody> {
    public final CvvDialog dialog;

    public PaymentCallback(CvvDialog cvvDialog) {
        this.dialog = cvvDialog;
    }

    @Override
    public void logError(String message) {
        super.logError(message);
        dialog.refreshHostActivity();
        dialog.dismiss();
    }

    @Override
    public void onFailMessage(String errorMessage) {
            dialog.refreshHostActivity();
            dialog.dismiss();
    }

    @Override
    public void onFailDetails(String errorMessage, String strErrorResponse) {
        dialog.refreshHostActivity();
        dialog.dismiss();
    }

    @Override
    public void onFailObject(JSONObject jsonObject) {
        // The dialog is closed before "message" is read, so a body without one still leaves no
        // dialog open; that exception is then ignored.
        dialog.refreshHostActivity();
        dialog.dismiss();
        try {
            String error = jsonObject.getString("message");
            // On checkout, the failure dialog is kept on the activity in paymentFailureDialog;
            // other hosts get a short toast with the server's text.
            if(dialog.getActivity() instanceof CheckoutActivity) {
                ((CheckoutActivity)dialog.getActivity()).paymentFailureDialog = AppUtils.getInstance().showPaymentFailedDialog(dialog.orderId, error,dialog.getActivity());
            }
            else {
                Toast.makeText(dialog.getActivity(), error, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public void onErrorMessage(String message, boolean isNetwork) {
        dialog.refreshHostActivity();
        dialog.dismiss();
    }

    @Override
    public void onSuccessObject(JSONObject jsonObject) {
        // Stays empty when the reply has no "id" or it cannot be read, and that empty id is still
        // passed to showThreeDsDialog.
        String orderId = "";
        Log.d("sdjdfkflj",""+jsonObject);
        if(jsonObject.has("id")){
            try {
                orderId = jsonObject.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Only the checkout host keeps the returned dialog, in threeDsDialog; home and order
        // history show it without holding it. A host of any other type reaches none of these
        // branches.
        if(dialog.getActivity() instanceof CheckoutActivity) {
            if(jsonObject.has("paymentResponse")){
               ((CheckoutActivity)dialog.getActivity()).threeDsDialog = AppUtils.getInstance().showThreeDsDialog(jsonObject,dialog.getContext(),orderId,dialog.isCheckoutFlow);
            }
            else{
                ((CheckoutActivity) dialog.getActivity()).openThankYouPage();
            }
        }

        else if(dialog.getActivity() instanceof HomeActivity){
            if(jsonObject.has("paymentResponse")){
                AppUtils.getInstance().showThreeDsDialog(jsonObject,dialog.getContext(),orderId,dialog.isCheckoutFlow);
            }
            else{
                ((HomeActivity) dialog.getActivity()).loadLastOrder(false);
            }
        }

        else if(dialog.getActivity() instanceof OrderHistoryActivity){
            if(jsonObject.has("paymentResponse")){
                AppUtils.getInstance().showThreeDsDialog(jsonObject,dialog.getContext(),orderId,dialog.isCheckoutFlow);
            }
            else{
                ((OrderHistoryActivity) dialog.getActivity()).loadOrders(true);
            }
        }
        // With "approved" true and no "paymentResponse", the host's success action already ran
        // in the block above, so only the dialog is dismissed here.
        if(jsonObject.has("approved")){
            try {
                // getBoolean throws for a value that is neither a boolean nor the text "true" or
                // "false", skipping the dismiss. When "paymentResponse" is also present, the
                // host's success action runs here in addition to the dialog opened above.
                if(jsonObject.getBoolean("approved")){
                    if(jsonObject.has("paymentResponse")) {
                        if(dialog.getActivity() instanceof HomeActivity) {
                            ((HomeActivity) dialog.getActivity()).loadLastOrder(false);
                        }
                        else if(dialog.getActivity() instanceof OrderHistoryActivity){
                            ((OrderHistoryActivity) dialog.getActivity()).loadOrders(true);
                        }
                        else if(dialog.getActivity() instanceof CheckoutActivity){
                            ((CheckoutActivity) dialog.getActivity()).openThankYouPage();
                        }
                    }
                    dialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs on every success path, including "approved" false or missing, where the dialog
        // stays open.
        dialog.refreshHostActivity();
    }


}
