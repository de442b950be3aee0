/*
 * Handles a tap on the payment feedback screen in two steps. Unless the EasypayPaymentFeedback
 * activity already has feedbackSubmitted set, it reads the transaction id from the payment
 * response held in a Ref.ObjectRef and hands it, the EPConfiguration and the text of ed_feedback
 * to EasypayPaymentFeedback.submitFeedback. It then sets the buttonSubmit state from the
 * activity's feedbackSelection: dimmed and disabled when that is null or empty, opaque and enabled
 * otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Ref;

import telenor.com.ep_v1_sdk.R;
import telenor.com.ep_v1_sdk.config.model.CCTransactionStatusResponse;
import telenor.com.ep_v1_sdk.config.model.EPConfiguration;
import telenor.com.ep_v1_sdk.config.model.PaymentBaseDDResponse;
import telenor.com.ep_v1_sdk.config.model.PaymentBaseResponse;
import telenor.com.ep_v1_sdk.config.model.PaymentDDResponse;
import telenor.com.ep_v1_sdk.ui.activities.EasypayPaymentFeedback;
import telenor.com.ep_v1_sdk.util.MenuHidingEditText;

public final class FeedbackSubmitListener implements View.OnClickListener {
   /**
    * Chooses which response class the holder's element is cast to; only 0 to 3 are handled.
    */
   public final int mode;
   public final Object activity;
   public final Object config;
   /**
    * The holder's element is read on each click rather than at construction, so whatever response
    * is in the ObjectRef at tap time is the one used.
    */
   public final Object holder;

   /**
    * The fields are untyped and cast on every click, so the caller must pass an
    * EasypayPaymentFeedback activity, an EPConfiguration and a Ref.ObjectRef holder whose element matches the
    * mode.
    */
   public FeedbackSubmitListener(int mode, Object activity, Object config, Object holder) {
      this.mode = mode;
      this.activity = activity;
      this.config = config;
      this.holder = holder;
   }

   // The modes differ only in the response type that the transaction id is read from.
   @Override
   public final void onClick(View view) {
      int currentMode = this.mode;
      EPConfiguration storeConfig;
      AppCompatEditText feedbackInput;
      EasypayPaymentFeedback feedbackActivity;
      String transactionId;
      String selection;
      Button submitButton;
      // Mode 0 reads a PaymentBaseDDResponse, 1 a CCTransactionStatusResponse, 2 a
      // PaymentBaseResponse and 3 a PaymentDDResponse; any other value throws a
      // NullPointerException before any view or activity field is touched.
      if(currentMode != 0) {
         if(currentMode != 1) {
            if(currentMode != 2) {
               if(currentMode != 3) {
                  throw null;
               }

               feedbackActivity = (EasypayPaymentFeedback)this.activity;
               // When feedbackSubmitted is already true the submission is skipped, but the button
               // state below is still refreshed.
               if(!feedbackActivity.feedbackSubmitted) {
                  storeConfig = (EPConfiguration)this.config;
                  // Calling toString needs getContent() and the transaction id to be non-null;
                  // otherwise a NullPointerException ends the click before the button is updated.
                  transactionId = ((PaymentDDResponse)((Ref.ObjectRef)this.holder).element).getContent().getTransactionId().toString();
                  feedbackInput = (MenuHidingEditText)((EasypayPaymentFeedback)this.activity).findCachedViewById(R.id.ed_feedback);
                  // String.valueOf turns a null Editable into the text "null" instead of throwing,
                  // so submitFeedback always receives a String.
                  EasypayPaymentFeedback.submitFeedback(feedbackActivity, storeConfig, transactionId, String.valueOf(feedbackInput.getText()));
               }

               selection = ((EasypayPaymentFeedback)this.activity).feedbackSelection;
               // A selection that is null or has length 0 dims the button to alpha 0.5 and
               // disables it, then returns.
               if(selection == null || selection.length() == 0) {
                  feedbackActivity = (EasypayPaymentFeedback)this.activity;
                  submitButton = (Button)feedbackActivity.findCachedViewById(R.id.buttonSubmit);
                  // The button is looked up again before setEnabled, so both lookups must resolve
                  // to the same buttonSubmit view for alpha and enabled state to agree.
                  submitButton.setAlpha(0.5F);
                  submitButton = (Button)((EasypayPaymentFeedback)this.activity).findCachedViewById(R.id.buttonSubmit);
                  submitButton.setEnabled(false);
                  return;
               } else {
                  selection = ((EasypayPaymentFeedback)this.activity).feedbackSelection;
                  // The selection is read and checked again before enabling; a non-empty value
                  // gives alpha 1.0 and an enabled button.
                  if(selection != null && selection.length() != 0) {
                     feedbackActivity = (EasypayPaymentFeedback)this.activity;
                     submitButton = (Button)feedbackActivity.findCachedViewById(R.id.buttonSubmit);
                     submitButton.setAlpha(1.0F);
                     submitButton = (Button)((EasypayPaymentFeedback)this.activity).findCachedViewById(R.id.buttonSubmit);
                     submitButton.setEnabled(true);
                  }

                  return;
               }
            } else {
               feedbackActivity = (EasypayPaymentFeedback)this.activity;
               if(!feedbackActivity.feedbackSubmitted) {
                  storeConfig = (EPConfiguration)this.config;
                  // Mode 2 takes the id straight from PaymentBaseResponse content.
                  transactionId = ((PaymentBaseResponse)((Ref.ObjectRef)this.holder).element).getContent().getTransactionId().toString();
                  feedbackInput = (MenuHidingEditText)((EasypayPaymentFeedback)this.activity).findCachedViewById(R.id.ed_feedback);
                  EasypayPaymentFeedback.submitFeedback(feedbackActivity, storeConfig, transactionId, String.valueOf(feedbackInput.getText()));
               }

               selection = ((EasypayPaymentFeedback)this.activity).feedbackSelection;
               // Same button rule as the other modes: an empty or null selection dims and
               // disables, and a non-empty one restores it.
               if(selection == null || selection.length() == 0) {
                  feedbackActivity = (EasypayPaymentFeedback)this.activity;
                  submitButton = (Button)feedbackActivity.findCachedViewById(R.id.buttonSubmit);
                  submitButton.setAlpha(0.5F);
                  submitButton = (Button)((EasypayPaymentFeedback)this.activity).findCachedViewById(R.id.buttonSubmit);
                  submitButton.setEnabled(false);
                  return;
               } else {
                  selection = ((EasypayPaymentFeedback)this.activity).feedbackSelection;
                  if(selection != null && selection.length() != 0) {
                     feedbackActivity = (EasypayPaymentFeedback)this.activity;
                     submitButton = (Button)feedbackActivity.findCachedViewById(R.id.buttonSubmit);
                     submitButton.setAlpha(1.0F);
                     submitButton = (Button)((EasypayPaymentFeedback)this.activity).findCachedViewById(R.id.buttonSubmit);
                     submitButton.setEnabled(true);
                  }

                  return;
               }
            }
         } else {
            feedbackActivity = (EasypayPaymentFeedback)this.activity;
            if(!feedbackActivity.feedbackSubmitted) {
               storeConfig = (EPConfiguration)this.config;
               // Mode 1 takes the id from CCTransactionStatusResponse content.
               transactionId = ((CCTransactionStatusResponse)((Ref.ObjectRef)this.holder).element).getContent().getTransactionId().toString();
               feedbackInput = (MenuHidingEditText)((EasypayPaymentFeedback)this.activity).findCachedViewById(R.id.ed_feedback);
               EasypayPaymentFeedback.submitFeedback(feedbackActivity, storeConfig, transactionId, String.valueOf(feedbackInput.getText()));
            }

            selection = ((EasypayPaymentFeedback)this.activity).feedbackSelection;
            // With a null or empty selection the button ends at alpha 0.5 and disabled, even right
            // after a submission.
            if(selection == null || selection.length() == 0) {
               feedbackActivity = (EasypayPaymentFeedback)this.activity;
               submitButton = (Button)feedbackActivity.findCachedViewById(R.id.buttonSubmit);
               submitButton.setAlpha(0.5F);
               submitButton = (Button)((EasypayPaymentFeedback)this.activity).findCachedViewById(R.id.buttonSubmit);
               submitButton.setEnabled(false);
               return;
            } else {
               selection = ((EasypayPaymentFeedback)this.activity).feedbackSelection;
               if(selection != null && selection.length() != 0) {
                  feedbackActivity = (EasypayPaymentFeedback)this.activity;
                  submitButton = (Button)feedbackActivity.findCachedViewById(R.id.buttonSubmit);
                  submitButton.setAlpha(1.0F);
                  submitButton = (Button)((EasypayPaymentFeedback)this.activity).findCachedViewById(R.id.buttonSubmit);
                  submitButton.setEnabled(true);
               }

               return;
            }
         }
      } else {
         feedbackActivity = (EasypayPaymentFeedback)this.activity;
         if(!feedbackActivity.feedbackSubmitted) {
            storeConfig = (EPConfiguration)this.config;
            // Mode 0 is the only one whose id sits one level deeper, under getPaymentDto().
            transactionId = ((PaymentBaseDDResponse)((Ref.ObjectRef)this.holder).element).getContent().getPaymentDto().getTransactionId().toString();
            // The feedback text comes from the ed_feedback view, cast to MenuHidingEditText.
            feedbackInput = (MenuHidingEditText)((EasypayPaymentFeedback)this.activity).findCachedViewById(R.id.ed_feedback);
            EasypayPaymentFeedback.submitFeedback(feedbackActivity, storeConfig, transactionId, String.valueOf(feedbackInput.getText()));
         }

         selection = ((EasypayPaymentFeedback)this.activity).feedbackSelection;
         // A null or empty feedbackSelection dims and disables buttonSubmit, and a non-empty one
         // re-enables it at full alpha.
         if(selection == null || selection.length() == 0) {
            feedbackActivity = (EasypayPaymentFeedback)this.activity;
            submitButton = (Button)feedbackActivity.findCachedViewById(R.id.buttonSubmit);
            submitButton.setAlpha(0.5F);
            submitButton = (Button)((EasypayPaymentFeedback)this.activity).findCachedViewById(R.id.buttonSubmit);
            submitButton.setEnabled(false);
            return;
         } else {
            selection = ((EasypayPaymentFeedback)this.activity).feedbackSelection;
            if(selection != null && selection.length() != 0) {
               feedbackActivity = (EasypayPaymentFeedback)this.activity;
               submitButton = (Button)feedbackActivity.findCachedViewById(R.id.buttonSubmit);
               submitButton.setAlpha(1.0F);
               submitButton = (Button)((EasypayPaymentFeedback)this.activity).findCachedViewById(R.id.buttonSubmit);
               submitButton.setEnabled(true);
            }

            return;
         }
      }
   }
}
