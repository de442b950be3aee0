/*
 * Enables the cancel form's submit button once the other-reason field holds enough text.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.selbevan.mart.fragments.OrderCancelWithReason;

public class ReasonTextWatcher implements TextWatcher {
    public final OrderCancelWithReason reason;

    public ReasonTextWatcher(OrderCancelWithReason reason) {
        this.reason = reason;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do Nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The field is read directly, and spaces are stripped before counting; the length must
        // exceed 1, so "a b" enables the button but "a" does not. Nothing here disables it again.
        if (reason.etFeedbackOtherReason.getText().toString().replace(" ", "").length() > 1)
            reason.tvSubmit.setEnabled(true);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Do Nothing
    }
}
