/*
 * Checks the card form's CVV field after every edit, setting cvvValid and the CVV error label. It
 * then recomputes the pay button's alpha from the fragment's six validity flags.
 */
package easypay.form.card

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import telenor.com.ep_v1_sdk.R

class CvvTextWatcher(val form: CardPaymentFragment) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun afterTextChanged(p0: Editable?) {
        val name = p0.toString()
        if (name.isEmpty()) {
            form.requireView().findViewById<TextView>(R.id.tv_error_cvv_cc)
                .visibility = View.VISIBLE
            form.cvvValid = false
        } else if (name.length == 3) {
            form.requireView().findViewById<TextView>(R.id.tv_error_cvv_cc)
                .visibility = View.INVISIBLE
            form.cvvValid = true
        } else {

            form.requireView().findViewById<TextView>(R.id.tv_error_cvv_cc)
                .visibility = View.VISIBLE
            form.cvvValid = false
        }
        // Dimming is only visual; PayButtonListener checks the flags again on click.
        if (form.emailValid && form.mobileValid && form.cardValid && form.expiryValid && form.monthSelected && form.cvvValid) {
            form.requireView().findViewById<Button>(R.id.buttonPay_cc).alpha = 1.0F
        } else {
            form.requireView().findViewById<Button>(R.id.buttonPay_cc).alpha = 0.5F
        }
    }


}
