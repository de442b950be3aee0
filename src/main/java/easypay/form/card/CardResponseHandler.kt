/*
 * Validates the JSON text returned by a card check and stores it on the fragment as a
 * PaymentCCCardResponse. It sets the fragment's cardValid flag from the response code and the
 * content's binCheckReasonCode. Before parsing, any payload without a "0" responseCode has an
 * empty content entry removed and a blank code rewritten. Afterwards the pay button's alpha is
 * recomputed from the same six flags that CvvTextWatcher and ExpirySpinnerListener test, so the
 * button shows the result of whichever of them ran last.
 */
package easypay.form.card

import android.widget.Button
import android.widget.Toast
import com.google.gson.Gson
import telenor.com.ep_v1_sdk.R
import telenor.com.ep_v1_sdk.config.model.PaymentCCCardResponse
import telenor.com.ep_v1_sdk.ui.activities.EasypayPaymentForm

class CardResponseHandler(private val form: CardPaymentFragment) : (String?) -> Unit {

    override fun invoke(p1: String?) {
        // A null payload only shows a toast; no form flag, stored response or button alpha
        // changes.
        if (p1 == null) {
            Toast.makeText(form.activity as EasypayPaymentForm, "Something went Wrong", Toast.LENGTH_LONG).show()

        } else {

            var response1 = p1

            // Non-success payloads: drop the empty content entry and mark a blank response code as -1
            if (!response1.contains("\"responseCode\":\"0\"")) {
                // Removes the pair only when a comma follows it, e.g. "content":"","a":1 becomes
                // "a":1. Content then parses as null and control takes the no-content branch
                // below.
                response1 = response1.replace("\"content\":\"\",", "")
                response1 = response1.replace("\"responseCode\":\"\"", "\"responseCode\":\"-1\"")
            }


            // Gson throws on text that is not valid JSON for the model, and nothing here catches
            // it.
            val response: PaymentCCCardResponse =
                Gson().fromJson(response1, PaymentCCCardResponse::class.java)
            // Stored whatever its outcome, so PayButtonListener can later pass it to
            // cardResultHandler.handle.
            form.cardResponse = response
            if (response.content != null) {
                // With non-null content, any code other than "0000" sets no flag, so cardValid
                // keeps its previous value.
                val responseCode = response.ackMessage.responseCode.toString()
                if ((responseCode) == "0000") {
                    val rCode = response.content.binCheckReasonCode
                    // An empty reason code or "SB" makes the card valid, but applyResponse runs
                    // only for "SB", the non-empty case.
                    if (rCode == "SB" || rCode.isEmpty()) {
                        if (rCode.isNotEmpty()) {
                            form.applyResponse(response)
                        }
                        form.cardValid = true
                    } else {
                        // Each listed code applies the response and invalidates the card; any
                        // other non-empty code matches no branch and leaves cardValid unchanged.
                        when (rCode) {
                            "BLBEP" -> {
                                form.applyResponse(response)
                                form.cardValid = false
                            }

                            "BBI" -> {
                                form.applyResponse(response)
                                form.cardValid = false
                            }

                            "SC" -> {
                                form.applyResponse(response)
                                form.cardValid = false
                            }

                            "BLEPML" -> {
                                form.applyResponse(response)
                                form.cardValid = false
                            }
                        }
                    }
                }
            } else {
                // Without content, cardValid always ends false, and applyResponse runs only when
                // an ackMessage exists.
                if (response.ackMessage != null) {
                    form.applyResponse(response)
                    form.cardValid = false
                }
                form.cardValid = false


            }
            // The button is fully opaque only when all six flags are true; otherwise it is dimmed
            // to half alpha.
            if (form.emailValid && form.mobileValid && form.cardValid && form.expiryValid && form.monthSelected && form.cvvValid) {
                form.requireView().findViewById<Button>(R.id.buttonPay_cc).alpha = 1.0F
            } else {
                form.requireView().findViewById<Button>(R.id.buttonPay_cc).alpha = 0.5F
            }


        }
    }

}
