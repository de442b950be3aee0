/*
 * Validates a 16-digit card number and auto-formats it as groups of four separated by dashes. It
 * then updates the card error label, the shared cardValid flag and the pay button's alpha. All the
 * work happens in afterTextChanged. It first checks the text's shape, rewrites the Editable if
 * that shape is broken, then runs the length and pattern test on the resulting text. Writing to
 * the Editable makes Android call the watchers again, so the rewrite must produce text that passes
 * the shape check, or the rewriting would repeat.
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

internal class CardTextWatcher(
    private val viewLocator: FormViewHost,
    private val cardValid: Ref.BooleanRef,
    private val validity2: Ref.BooleanRef,
    private val validity3: Ref.BooleanRef,
    private val validity4: Ref.BooleanRef,
    private val validity5: Ref.BooleanRef,
    private val validity6: Ref.BooleanRef,
    private val validity7: Ref.BooleanRef,
    private val validity8: Ref.BooleanRef,
    private val validity9: Ref.BooleanRef,
    private val validity10: Ref.BooleanRef,
    private val validity11: Ref.BooleanRef
) : TextWatcher {

    /**
     * Digits per group. A dash follows each group, so dashes fall at indices 4, 9 and 14.
     */
    private val groupSize = 4
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable) {
        var isValid = true


        // The text may be at most 19 characters: 16 digits plus 3 dashes. Each index i where i+1
        // is divisible by 5 must be '-', and every other index must be a digit. Partial input such
        // as "1234-56" passes and is left untouched.
        isValid = isValid && s.length <= 19
        for (i in 0 until s.length) {
            isValid = isValid && if (i > 0 && (i + 1) % (groupSize + 1) == 0) {
                '-' == s[i]
            } else Character.isDigit(s[i])
        }
        // reformat the input as groups of four digits separated by '-'
        if (!isValid) {
            // Captured before the rewrite so that the whole original text gets replaced.
            val length = s.length
            // Unfilled slots keep the char value 0, which the rebuild loop uses to skip them.
            // Digits past the 16th are dropped.
            val digits = CharArray(16)
            var sIdx = 0
            var idx = 0
            while (sIdx < s.length && idx < 16) {
                val current = s[sIdx]
                if (Character.isDigit(current)) {
                    digits[idx] = current
                    idx++
                }
                sIdx++
            }

            // Example: "12345" fails the shape check at index 4, yields the digits 1,2,3,4,5 and
            // is rebuilt as "1234-5". A dash follows the 4th, 8th and 12th digits, never the 16th.
            val sb = StringBuilder()
            for (i in 0..15) {
                if (digits[i].toInt() != 0) {
                    sb.append(digits[i])
                    if (i > 0 && i < 15 && (i + 1) % groupSize == 0) {
                        sb.append('-')
                    }
                }
            }
            val value = sb.toString()
            // This replacement re-enters afterTextChanged. The rebuilt text passes the shape
            // check, so the nested call only validates.
            s.replace(0, length, value)

        }

        val account = s.toString()
        var isValid2 = true
        // Separators are optional in the pattern, but the 19-character requirement below forces
        // all three to be present, e.g. "1234-5678-9012-3456".
        val pattern = Pattern.compile("^\\d{4}[\\s\\-]?\\d{4}[\\s\\-]?\\d{4}[\\s\\-]?\\d{4}\$")
        val matcher = pattern.matcher(account)

        //1 step - Length Check
        if (account.length != 19) {
            isValid2 = false
        }
        //2 step - RegEx
        if (isValid2) {
            isValid2 = matcher.matches()
        }
        if (isValid2) {
            viewLocator.findViewById<TextView>(R.id.tv_error_ed_card_dd).visibility =
                View.INVISIBLE
            cardValid.element = true
        } else {
            viewLocator.findViewById<TextView>(R.id.tv_error_ed_card_dd).visibility =
                View.VISIBLE
            cardValid.element = false
        }
        // Flags 2 to 6 gate the button. When they all hold, the pairs (7,8), (9,10) and (11,
        // cardValid) each set alpha from the second flag whenever the first is set, and later
        // pairs overwrite earlier ones.
        if (validity2.element && validity3.element && validity4.element && validity5.element && validity6.element) {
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
            if (validity11.element){
                if (cardValid.element){
                    viewLocator.findViewById<Button>(R.id.buttonPay_dd).alpha =
                        1.0f
                }else{
                    viewLocator.findViewById<Button>(R.id.buttonPay_dd).alpha = 0.5f
                }
            }

        } else if (!validity2.element || !validity3.element || !validity4.element || !validity5.element || !validity6.element) {
            // Any false gate flag dims the button, whatever the card result.
            viewLocator.findViewById<Button>(R.id.buttonPay_dd).alpha = 0.5f

        }
    }
}
