// Stand-in for the Easypay SDK's MaskEditText (the private SDK is not served here): the form's masked
// text field; the form puts the app's own MaskTextWatcher on it.
package telenor.com.ep_v1_sdk.util;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class MaskEditText extends TextInputEditText {
    public MaskEditText(Context context) {
        super(context);
    }

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
