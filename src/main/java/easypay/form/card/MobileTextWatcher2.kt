/*
 * Validates a mobile number in the 03XX-XXX-XXXX form, then updates the mobile error label, the
 * shared mobileValid flag and the pay button's alpha. The check runs in onTextChanged on the text
 * after the change. The text is not reformatted, so the user must type the dashes.
 */
package easypay.form.card

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import telenor.com.ep_v1_sdk.R

internal class MobileTextWatcher2(
    private val viewLocator: FormViewHost,
    private val mobileValid: Ref.BooleanRef,
    private val validity1: Ref.BooleanRef,
    private val validity2: Ref.BooleanRef,
    private val validity3: Ref.BooleanRef,
    private val validity4: Ref.BooleanRef,
    private val validity5: Ref.BooleanRef,
    private val validity6: Ref.BooleanRef,
    private val validity7: Ref.BooleanRef,
    private val validity8: Ref.BooleanRef,
    private val validity9: Ref.BooleanRef,
    private val validity10: Ref.BooleanRef
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        var isValid = true
        val phoneNumber  = s.toString()
        // format is 03XX-XXX-XXXX
        val pattern = Pattern.compile("^(0)(3)[0-9]{2}-([0-9]{3})-([0-9]{4})\$")
        // The length is checked first: 13 characters is 4 + 1 + 3 + 1 + 4, e.g. "0312-345-6789".
        // The pattern then requires the leading "03" and the dash positions.
        val matcher = pattern.matcher(phoneNumber)

        //1 step - Length Check
        if (phoneNumber.length != 13) {
            isValid = false
        }

        //2 step - RegEx

        if (isValid) {
            isValid = matcher.matches()
        }
        if (isValid) {
            viewLocator.findViewById<TextView>(R.id.tv_error_ed_mobileaccount_dd).visibility =
                View.INVISIBLE
            mobileValid.element = true
        } else {
            viewLocator.findViewById<TextView>(R.id.tv_error_ed_mobileaccount_dd).visibility =
                View.VISIBLE
            mobileValid.element = false
        }

        // Flags 1 to 5 gate the button. When they all hold, the pairs (6,7), (8, mobileValid) and
        // (9,10) set alpha from their second flag whenever the first is set, and a later pair
        // overwrites an earlier one. If none of 6, 8 or 9 is set, alpha is left unchanged.
        if (validity1.element && validity2.element && validity3.element && validity4.element && validity5.element) {
            if (validity6.element){
                if (validity7.element){
                    viewLocator.findViewById<Button>(R.id.buttonPay_dd).alpha =
                        1.0f
                }else{
                    viewLocator.findViewById<Button>(R.id.buttonPay_dd).alpha = 0.5f
                }
            }
            if (validity8.element){
                if(mobileValid.element){
                    viewLocator.findViewById<Button>(R.id.buttonPay_dd).alpha =
                        1.0f
                }else{
                    viewLocator.findViewById<Button>(R.id.buttonPay_dd).alpha = 0.5f
                }
            }
            if (validity9.element){
                if (validity10.element){
                    viewLocator.findViewById<Button>(R.id.buttonPay_dd).alpha =
                        1.0f
                }else{
                    viewLocator.findViewById<Button>(R.id.buttonPay_dd).alpha = 0.5f

                }
            }
        } else if (!validity1.element || !validity2.element || !validity3.element || !validity4.element || !validity5.element) {
            // Any false gate flag dims the button, whatever the mobile result.
            viewLocator.findViewById<Button>(R.id.buttonPay_dd).alpha = 0.5f

        }
    }

    /**
     * Empty, because validation already ran in onTextChanged.
     */
    override fun afterTextChanged(s: Editable) {

    }

}
