/*
 * Handles the server's answer to applying an invitation code on InvitationCodeFragment. Logged
 * errors and failure messages are shown through the fragment's showApplyMessage, and an
 * unauthorized reply cancels the apply through onApplyCancelled. On success, any returned wallet
 * amount is stored on the session customer and saved. The button and message views are then
 * updated, and the activity's top info is refreshed.
 */
package app.callbacks;

import com.selbevan.mart.activity.BaseActivity;
import com.selbevan.mart.fragments.InvitationCodeFragment;

import org.json.JSONObject;

import okhttp3.ResponseBody;

import app.api.ResponseCallback;
import app.session.CrashReporter;

public class InvitationCallback extends ResponseCallback<ResponseBody> {
    public final InvitationCodeFragment fragment;

    public InvitationCallback(InvitationCodeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void logError(String message) {
        super.logError(message);
        InvitationCodeFragment.showApplyMessage(fragment, message);
    }

    @Override
    public void onUnauthorized() {
        InvitationCodeFragment.onApplyCancelled(fragment);
    }

    @Override
    public void onFailMessage(String errorMessage) {
        InvitationCodeFragment.showApplyMessage(fragment, errorMessage);
    }

    @Override
    public void onSuccessObject(JSONObject responseObject) {
        try {
            // Without a context the success reply is ignored, since every step below casts or
            // reads it.
            if (fragment.context != null) {
                // Store the updated wallet balance on the current user
                if (responseObject.has("wallet_amount")) {
                    double walletAmount = responseObject.getDouble("wallet_amount");
                    // The balance is written only when the session holds a customer; saveCustomer
                    // then persists that updated object through the session prefs.
                    if (((BaseActivity) fragment.context).appSession.customer != null) {
                        ((BaseActivity) fragment.context).appSession.customer.setWalletAmount(walletAmount);
                        ((BaseActivity) fragment.context).appSession.prefs.saveCustomer(((BaseActivity) fragment.context).appSession.customer);
                    }
                }
                fragment.btnApplyCode.setText(2131886164);
                fragment.tvResponseMessage.setText(2131886895);
                fragment.tvResponseMessage.setTextColor(fragment.context.getResources().getColor(2131099835));
                ((BaseActivity) fragment.context).updateTopInfo();
            }
        } catch (Exception e) {
            // Any failure, such as a non-numeric wallet_amount or a context that is not a
            // BaseActivity, is reported instead of thrown and leaves the later view updates
            // undone.
            CrashReporter.getInstance().recordError(e);
        }
    }
}
