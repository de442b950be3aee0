/*
 * Checks a mobile-number field on every text change against the form 03XX-XXX-XXXX, setting
 * mobileValid and an error label. It then sets the _dd pay button's alpha from eleven boolean
 * refs. State is held in Ref.BooleanRef holders rather than fragment fields, so a write to
 * mobileValid.element is visible to every holder of that same ref object. Views are looked up
 * through a FormViewHost.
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

/**
 * All refs are read on every change, and only mobileValid is written.
 */
class MobileTextWatcher(
    val form: FormViewHost,
    val mobileValid: Ref.BooleanRef,
    val emailValid: Ref.BooleanRef,
    val nameValid: Ref.BooleanRef,
    val expiryMonthValid: Ref.BooleanRef,
    val expiryYearValid: Ref.BooleanRef,
    val cardNumberValid: Ref.BooleanRef,
    val cardNumberFormatValid: Ref.BooleanRef,
    val cvvLengthValid: Ref.BooleanRef,
    val cvvFormatValid: Ref.BooleanRef,
    val termsValid: Ref.BooleanRef,
    val termsAcceptedValid: Ref.BooleanRef
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
        val phoneNumber = s.toString()
        // Expected format: 03XX-XXX-XXXX
        val pattern = Pattern.compile("^(0)(3)[0-9]{2}-([0-9]{3})-([0-9]{4})$")
        val matcher = pattern.matcher(phoneNumber)

        // An empty field and a mismatch both show the error and clear mobileValid.
        if (phoneNumber.isEmpty()) {
            form.findViewById<TextView>(R.id.tv_error_ed_mobile_dd)
                .setVisibility(View.VISIBLE)
            mobileValid.element = false
        } else if (phoneNumber.length == 13 && matcher.matches()) {
            form.findViewById<TextView>(R.id.tv_error_ed_mobile_dd)
                .setVisibility(View.INVISIBLE)
            mobileValid.element = true
        } else {
            form.findViewById<TextView>(R.id.tv_error_ed_mobile_dd)
                .setVisibility(View.VISIBLE)
            mobileValid.element = false
        }

        // Five base flags must all be true. After that, each of the three pairs whose first ref is
        // true sets the alpha, and the last such pair wins. For example, card valid with a bad
        // format followed by both CVV flags true ends at 1.0. If cardNumberValid, cvvLengthValid
        // and termsValid are all false, the alpha is left unchanged.
        if (emailValid.element && mobileValid.element && nameValid.element && expiryMonthValid.element && expiryYearValid.element) {

            if (cardNumberValid.element) {
                if (cardNumberFormatValid.element) {
                    form.findViewById<Button>(R.id.buttonPay_dd).alpha = 1.0F
                } else {
                    form.findViewById<Button>(R.id.buttonPay_dd).alpha = 0.5F
                }
            }
            if (cvvLengthValid.element) {
                if (cvvFormatValid.element) {
                    form.findViewById<Button>(R.id.buttonPay_dd).alpha = 1.0F
                } else {
                    form.findViewById<Button>(R.id.buttonPay_dd).alpha = 0.5F
                }
            }
            if (termsValid.element) {
                if (termsAcceptedValid.element) {
                    form.findViewById<Button>(R.id.buttonPay_dd).alpha = 1.0F
                } else {
                    form.findViewById<Button>(R.id.buttonPay_dd).alpha = 0.5F
                }
            }
        } else {
            // Any failing base flag dims the button.
            form.findViewById<Button>(R.id.buttonPay_dd).alpha = 0.5F
        }
    }

    override fun afterTextChanged(s: Editable) {

    }
}
