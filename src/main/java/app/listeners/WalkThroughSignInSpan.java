/*
 * Clickable text span on the walkthrough screen that starts sign-in and draws its text without the
 * default underline.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selbevan.mart.activity.SignInActivity;
import com.selbevan.mart.activity.WalkThroughActivity;

public class WalkThroughSignInSpan extends ClickableSpan {

    public final WalkThroughActivity walkThroughActivity;

    public WalkThroughSignInSpan(WalkThroughActivity walkThroughActivity) {
        this.walkThroughActivity = walkThroughActivity;
    }

    @Override
    public void onClick(View widget) {
        int requestCode = SignInActivity.defaultRequestCode;
        // This is launched with startActivity, so no result returns to the walkthrough screen.
        walkThroughActivity.startActivity(new Intent(walkThroughActivity, SignInActivity.class));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super keeps the default link styling; only the underline is turned off afterwards.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
