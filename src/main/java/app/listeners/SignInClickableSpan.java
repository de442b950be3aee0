/*
 * Clickable sign-in text on the order history screen: a tap sets the session flow type to 9 and
 * starts SignInActivity for a result with request code 1.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selbevan.mart.activity.OrderHistoryActivity;
import com.selbevan.mart.activity.SignInActivity;

public class SignInClickableSpan extends ClickableSpan {
    private final OrderHistoryActivity activity;

    public SignInClickableSpan(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.appSession.flowType = 9;
        Intent signInIntent = new Intent(activity, SignInActivity.class);
        activity.startActivityForResult(signInIntent, 1);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the link styling applied by super but removes the underline.
        ds.setUnderlineText(false);
    }
}
