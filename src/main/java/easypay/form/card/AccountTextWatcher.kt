/*
 * Validates an account number typed into a form field, then updates the form's pay button using
 * shared validity flags. After each edit, afterTextChanged checks the text, shows or hides the
 * account error label and stores the result in accountValid, a Ref.BooleanRef that any other
 * holder of the same reference also sees. It then reads the ten other flags, which are only read
 * in this file, to set the pay button's alpha to 1.0 or 0.5.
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

//Custom TextWatcher for checking Account number
internal class AccountTextWatcher(
    private val viewLocator: FormViewHost,
    private val accountValid: Ref.BooleanRef,
    private val validity1: Ref.BooleanRef,
    private val validity2: Ref.BooleanRef, private val validity3: Ref.BooleanRef, private val validity4: Ref.BooleanRef, private val validity5: Ref.BooleanRef, private val validity6: Ref.BooleanRef, private val validity7: Ref.BooleanRef, private val validity8: Ref.BooleanRef, private val validity9: Ref.BooleanRef, private val validity10: Ref.BooleanRef
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // Kotlin turns a null editable into the string "null", and its 4 characters fail the
        // length check.
        val account = editable.toString()
        var isValid = true
        // Account length must be between 8 and 45
        val passedStepOne = account.length in 8..45

        //2 step - RegEx
        var passedStepTwo = false
        if (passedStepOne) {
            // Beyond the length check, '.' does not match line terminators, so an input of 8 to 45
            // characters that contains a newline still fails here.
            val pattern = Pattern.compile("^.{8,45}\$")
            val matcher = pattern.matcher(account)
            passedStepTwo = matcher.matches()
        }

        isValid = passedStepOne && passedStepTwo
        if (isValid) {
            viewLocator.findViewById<TextView>(R.id.tv_error_ed_account_dd).visibility =
                View.INVISIBLE
            accountValid.element = true
        } else {
            viewLocator.findViewById<TextView>(R.id.tv_error_ed_account_dd).visibility =
                View.VISIBLE
            accountValid.element = false
        }
        // Alpha changes only when flags 1 to 5 are all set. Then each pair whose first flag is set
        // (6 with accountValid, 7 with 8, 9 with 10) sets alpha from its second flag, and a later
        // pair overwrites an earlier one. If none of 6, 7 or 9 is set, alpha stays as it was.
        if (validity1.element && validity2.element && validity3.element && validity4.element && validity5.element) {
            if (validity6.element){
                if (accountValid.element){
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
        } else if (!validity1.element || !validity2.element || !validity3.element || !validity4.element || !validity5.element) {
            // Any false flag among 1 to 5 dims the button, whatever the account result.
            viewLocator.findViewById<Button>(R.id.buttonPay_dd).alpha = 0.5f

        }

    }

    /**
     * Empty, because all the work happens in afterTextChanged once the edit is applied.
     */
    override fun beforeTextChanged(
        sequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        sequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
}
