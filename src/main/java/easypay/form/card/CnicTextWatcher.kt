/*
 * Validates an identity number made of dash-separated groups of 5, 7 and 1 characters. It then
 * updates the CNIC error label, the shared cnicValid flag and the pay button's alpha. Validation
 * runs in onTextChanged, where the sequence already holds the new text; the other two callbacks do
 * nothing. The text is never rewritten, so the user must type the dashes.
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

internal class CnicTextWatcher(
    private val viewLocator: FormViewHost,
    private val cnicValid: Ref.BooleanRef,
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
    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        var isValid = true
        // Kotlin turns a null sequence into the string "null", which fails the length check.
        val cnic  = charSequence.toString()
        val pattern = Pattern.compile("^[0-9+]{5}-[0-9+]{7}-[0-9]{1}\$")
        // The length is checked first: 15 characters is 5 + 1 + 7 + 1 + 1, e.g. "12345-1234567-1".
        // The pattern then fixes where the dashes go and requires the last character to be a
        // digit.
        val matcher = pattern.matcher(cnic)
        //1 step - Length Check
        if (cnic.length != 15) {
            isValid = false
        }
        //2 step - RegEx
        if (isValid) {
            isValid = matcher.matches()
        }

        if (isValid) {
            viewLocator.findViewById<TextView>(R.id.tv_error_ed_cnic_dd).visibility =
                View.INVISIBLE
            cnicValid.element = true
        } else {
            viewLocator.findViewById<TextView>(R.id.tv_error_ed_cnic_dd).visibility =
                View.VISIBLE
            cnicValid.element = false
        }
        // Unlike the other watchers, this one puts cnicValid itself in the gate alongside flags 1
        // to 4, so an invalid number always dims the button. When the gate holds, the pairs (5,6),
        // (7,8) and (9,10) set alpha from their second flag whenever the first is set, and later
        // pairs win.
        if (validity1.element && validity2.element && validity3.element && validity4.element && cnicValid.element) {
            if (validity5.element){
                if (validity6.element){
                    viewLocator.findViewById<Button>(R.id.buttonPay_dd).alpha =
                        1.0f
                }else{
                    viewLocator.findViewById<Button>(R.id.buttonPay_dd).alpha = 0.5f
                }
            }
            if (validity7.element){
                if (validity8.element){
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
        } else if (!validity1.element || !validity2.element || !validity3.element || !validity4.element || !cnicValid.element) {
            // Reached whenever any gate flag, cnicValid included, is false.
            viewLocator.findViewById<Button>(R.id.buttonPay_dd).alpha = 0.5f

        }
    }
}
