// Stand-in for the Easypay SDK's MenuHidingEditText (the private SDK is not served here): a text field
// of the form and feedback screens that offers no copy/paste menu.
package telenor.com.ep_v1_sdk.util;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class MenuHidingEditText extends TextInputEditText {
    public MenuHidingEditText(Context context) {
        super(context);
    }

    public MenuHidingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }
}
