/*
 * Handles the card form's pay click. It tests the fragment's flags in a fixed order (mobile,
 * email, card, expiry, month, CVV) and stops at the first false one. There it dims the button, and
 * for mobile, email, expiry and CVV it also shows that field's error label. When all pass, it
 * copies the field values into paymentOrder(), gives the stored cardResponse to cardResultHandler,
 * and then calls paymentSubmitter.submit with storeConfig, the order and the allowed payment
 * methods. The cardValid, cvvValid, expiryValid and monthSelected flags it reads are the ones
 * written by CardResponseHandler, CvvTextWatcher and ExpirySpinnerListener.
 */
package easypay.form.card

import android.view.View
import android.widget.Button
import android.widget.TextView
import telenor.com.ep_v1_sdk.R
import telenor.com.ep_v1_sdk.config.model.AllowedPaymentMethods
import telenor.com.ep_v1_sdk.util.MaskEditText
import telenor.com.ep_v1_sdk.util.MenuHidingEditText

/**
 * paymentMethods is held only to be passed on to the submitter.
 */
class PayButtonListener(
    private val form: CardPaymentFragment,
    private val paymentMethods: AllowedPaymentMethods
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // Each check that passes hides its own label before the next is tested, so a later failure
        // leaves the earlier labels hidden.
        if (form.mobileValid) {


            form.requireView().findViewById<Button>(R.id.buttonPay_cc).alpha = 1.0f
            form.requireView().findViewById<TextView>(R.id.tv_error_ed_mobile_cc)
                .setVisibility(View.INVISIBLE)
            if (form.emailValid) {
                form.requireView().findViewById<TextView>(R.id.tv_error_ed_email_cc)
                    .setVisibility(View.INVISIBLE)
                form.requireView().findViewById<Button>(R.id.buttonPay_cc).alpha = 1.0f
                if (form.cardValid) {
                    form.requireView().findViewById<Button>(R.id.buttonPay_cc).alpha = 1.0f
                    if (form.expiryValid) {
                        form.requireView().findViewById<Button>(R.id.buttonPay_cc).alpha = 1.0f
                        form.requireView().findViewById<TextView>(R.id.tv_error_month_cc)
                            .setVisibility(View.INVISIBLE)
                        if (form.monthSelected) {
                            form.requireView().findViewById<Button>(R.id.buttonPay_cc).alpha = 1.0f
                            if (form.cvvValid) {
                                form.requireView().findViewById<Button>(R.id.buttonPay_cc).alpha =
                                    1.0f
                                form.requireView().findViewById<TextView>(R.id.tv_error_cvv_cc)
                                    .setVisibility(View.INVISIBLE)

                                // The mobile and card numbers lose their dashes, e.g.
                                // 0312-345-6789 becomes 03123456789, while the email and CVV go as
                                // typed. Each !! throws if a field's text is null.
                                form.paymentOrder().setEmail(form.requireView().findViewById<MenuHidingEditText>(R.id.ed_email_cc).text!!.toString())
                                form.paymentOrder().phone =
                                    form.requireView().findViewById<MaskEditText>(R.id.ed_mobile_cc).text!!.toString()
                                        .replace("-", "")
                                form.paymentOrder().setCreditCard(form.requireView().findViewById<MenuHidingEditText>(R.id.ed_card_cc).text!!.toString().replace("-", ""))
                                form.paymentOrder().setCreditCardMonth(form.monthText()!!.toString())
                                // Keeps characters 2 and 3 of a four-character year, e.g. "2030"
                                // becomes "30". A shorter yearText throws.
                                form.paymentOrder().setCreditCardYear(
                                    form.yearText()!!.toString().substring(2, 4)
                                )
                                form.paymentOrder().setCreditCardCVV(form.requireView().findViewById<MenuHidingEditText>(R.id.ed_cvv_cc).text!!.toString())
                                // Runs before submit, so the handler's work on the last card-check
                                // response is done first.
                                form.cardResultHandler.handle(form.cardResponse)


                                form.paymentSubmitter.submit(form.storeConfig,form.paymentOrder(),paymentMethods)


                            } else {
                                form.requireView().findViewById<Button>(R.id.buttonPay_cc).alpha =
                                    0.5f
                                form.requireView().findViewById<TextView>(R.id.tv_error_cvv_cc)
                                    .setVisibility(View.VISIBLE)
                            }
                        } else {
                            // A false monthSelected dims the button without showing any label.
                            form.requireView().findViewById<Button>(R.id.buttonPay_cc).alpha = 0.5f
                        }
                    } else {
                        form.requireView().findViewById<Button>(R.id.buttonPay_cc).alpha = 0.5f
                        form.requireView().findViewById<TextView>(R.id.tv_error_month_cc)
                            .setVisibility(View.VISIBLE)
                    }
                } else {
                    // A false cardValid also shows no label here.
                    form.requireView().findViewById<Button>(R.id.buttonPay_cc).alpha = 0.5f
                }
            } else {
                form.requireView().findViewById<Button>(R.id.buttonPay_cc).alpha = 0.5f
                form.requireView().findViewById<TextView>(R.id.tv_error_ed_email_cc)
                    .setVisibility(View.VISIBLE)
            }
        } else {
            // A failed mobile check stops everything else and shows only the mobile error.
            form.requireView().findViewById<Button>(R.id.buttonPay_cc).alpha = 0.5f
            form.requireView().findViewById<TextView>(R.id.tv_error_ed_mobile_cc)
                .setVisibility(View.VISIBLE)
        }
    }

}
