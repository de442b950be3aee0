/*
 * Handles a selection in the expiry-year spinner. Position 0 is the placeholder; any other
 * position stores the year and sets monthSelected. When the month spinner also holds a real
 * choice, the month text is set and CardDataUtil.isNotExpired decides expiryValid and the month
 * error label. The year position indexes expiryYearsList and the month position indexes
 * expiryMonths(), so each list must line up with its spinner's rows, index 0 included. The method
 * ends by recomputing the pay button's alpha from the six shared flags.
 */
package easypay.form.card

import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import app.ui.form.CardDataUtil
import telenor.com.ep_v1_sdk.R

class ExpirySpinnerListener(private val form: CardPaymentFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Choosing the placeholder clears monthSelected and dims the button but leaves expiryValid
        // as it was.
        if (position != 0) {
            form.monthSelected = true
            form.selectedYear = form.expiryYearsList[position].value

            val spinner = form.requireView().findViewById<Spinner>(R.id.spinnerMonth_cc)
            if (spinner.selectedItemPosition != 0) {
                // setMonthText must run before the expiry check, because isNotExpired reads
                // monthText().
                val list = form.expiryMonths()

                form.setMonthText(
                    list[(form.requireView().findViewById<Spinner>(R.id.spinnerMonth_cc).selectedItemPosition)].value
                )
                if (CardDataUtil().isNotExpired(
                        form.monthText(),
                        form.yearText()
                    )
                ) {
                    form.requireView().findViewById<TextView>(R.id.tv_error_month_cc)
                        .setVisibility(View.INVISIBLE)
                    form.expiryValid = true
                } else {
                    form.requireView().findViewById<TextView>(R.id.tv_error_month_cc)
                        .setVisibility(View.VISIBLE)
                    form.expiryValid = false
                }

                // When expiry is valid the same check runs again with the same inputs and hides
                // the label again; monthSelected ends true in both branches.
                if (form.expiryValid) {

                    if (CardDataUtil().isNotExpired(
                            form.monthText(),
                            form.yearText()
                        )
                    ) {
                        form.selectedYear = form.expiryYearsList[position].value
                        form.requireView().findViewById<TextView>(R.id.tv_error_month_cc)
                            .setVisibility(View.INVISIBLE)
                        form.monthSelected = true
                    } else {
                        form.requireView().findViewById<TextView>(R.id.tv_error_month_cc)
                            .setVisibility(View.VISIBLE)
                        form.monthSelected = true
                    }

                } else {
                    form.requireView().findViewById<TextView>(R.id.tv_error_month_cc)
                        .setVisibility(View.VISIBLE)
                    form.expiryValid = false
                }


            } else {
                // A year is chosen but the month is still the placeholder: the error is shown and
                // expiryValid is cleared, while monthSelected stays true from the lines above.
                form.requireView().findViewById<TextView>(R.id.tv_error_month_cc)
                    .setVisibility(View.VISIBLE)
                form.expiryValid = false
            }

        } else {
            form.requireView().findViewById<Button>(R.id.buttonPay_cc).alpha = 0.5f
            form.monthSelected = false
        }

        // For example, a real year chosen with the month still unset gives expiryValid false, so
        // the button dims.
        if (form.emailValid && form.mobileValid && form.cardValid && form.expiryValid && form.monthSelected && form.cvvValid) {
            form.requireView().findViewById<Button>(R.id.buttonPay_cc).alpha = 1.0f
        } else {
            form.requireView().findViewById<Button>(R.id.buttonPay_cc).alpha = 0.5f
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        // A cleared selection dims the button without changing any flag.
        form.requireView().findViewById<Button>(R.id.buttonPay_cc).alpha = 0.5f
    }

}
