/*
 * Clears the invitation screen's response message on every change to the watched text, so a result
 * shown for an earlier code disappears as soon as the text is edited.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.selbevan.mart.fragments.InvitationCodeFragment;

public class InvitationTextWatcher implements TextWatcher {
    public final InvitationCodeFragment fragment;

    public InvitationTextWatcher(InvitationCodeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.tvResponseMessage.setText("");
    }
    @Override
    public void afterTextChanged(Editable s) {}
}
