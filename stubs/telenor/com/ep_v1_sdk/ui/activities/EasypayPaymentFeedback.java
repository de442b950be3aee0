// Stand-in for the Easypay SDK's payment feedback screen (the private SDK is not served here): opened
// after an approved payment, it holds what the first commit's rating faces
// (unnamed.FeedbackOptionClickListener) and submit button (unnamed.FeedbackSubmitListener) read, and
// sends the rating and comment to the Easypay service.
package telenor.com.ep_v1_sdk.ui.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.net.http.JsonRequestTask;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import telenor.com.ep_v1_sdk.R;
import telenor.com.ep_v1_sdk.config.model.EPConfiguration;
import telenor.com.ep_v1_sdk.config.model.FeedbackBaseResponse;
import telenor.com.ep_v1_sdk.config.model.PaymentBaseResponse;
import unnamed.FeedbackOptionClickListener;
import unnamed.FeedbackSubmitListener;

public class EasypayPaymentFeedback extends AppCompatActivity {
    public String feedbackText = "";
    public String feedbackSelection = "";
    public boolean ratingLocked;
    public boolean feedbackSubmitted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easypay_payment_feedback);
        EPConfiguration config = (EPConfiguration) getIntent().getSerializableExtra("config");
        Ref.ObjectRef<PaymentBaseResponse> holder = new Ref.ObjectRef<>();
        holder.element = (PaymentBaseResponse) getIntent().getSerializableExtra("response");
        int[] faces = {R.id.imgHappy, R.id.imgAverage, R.id.imgBad};
        for (int i = 0; i < faces.length; i++) findViewById(faces[i]).setOnClickListener(new FeedbackOptionClickListener(i, this));
        View submit = findViewById(R.id.buttonSubmit);
        submit.setAlpha(0.5f);
        submit.setEnabled(false);
        submit.setOnClickListener(new FeedbackSubmitListener(2, this, config, holder));
        ((android.widget.TextView) findViewById(R.id.ed_feedback)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                feedbackText = s.toString();
                boolean ready = !feedbackText.isEmpty() && !feedbackSelection.isEmpty();
                submit.setAlpha(ready ? 1.0f : 0.5f);
                submit.setEnabled(ready);
            }
        });
    }

    public void selectRating(String rating) {
        feedbackSelection = rating;
    }

    public View findCachedViewById(int id) {
        return findViewById(id);
    }

    /** Sends the rating and comment of a payment to the Easypay service; once taken, the screen closes. */
    public static void submitFeedback(EasypayPaymentFeedback activity, EPConfiguration config, String transactionId, String comment) {
        JsonObject body = new JsonObject();
        body.addProperty("storeId", config.getStoreId());
        body.addProperty("transactionId", transactionId);
        body.addProperty("rating", activity.feedbackSelection);
        body.addProperty("comment", comment);
        new JsonRequestTask(activity, response -> {
            FeedbackBaseResponse result = response == null ? null : new Gson().fromJson(response, FeedbackBaseResponse.class);
            if (result != null && result.getAckMessage() != null && result.getAckMessage().getResponseCode() == 0) {
                activity.feedbackSubmitted = true;
                activity.ratingLocked = true;
                Toast.makeText(activity, result.getAckMessage().getResponseDescription(), Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                Toast.makeText(activity, activity.getString(R.string.easypay_feedback_failed), Toast.LENGTH_SHORT).show();
            }
            return Unit.INSTANCE;
        }).execute((Object[]) new String[]{"POST", config.getServiceUrl() + "/v1/feedback", body.toString()});
    }
}
