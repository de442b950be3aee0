/*
 * Fills the support ticket detail screen from one reply. onSuccessObject reads up to five optional
 * keys: "details" fills the header views, "order_rating", "feedbacks" and "tags" each add entries
 * to the activity's complaintTags, and "attachments" replaces its attachments. It then builds a
 * TicketDetailExpandableAdapter from those two and attaches it to the recycler view. Every failure
 * callback and the end of a success hide the progress bar, and the four message callbacks also
 * toast their text.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selbevan.mart.R;
import com.selbevan.mart.activity.SupportTicketDetail;
import com.selbevan.mart.adapter.TicketDetailExpandableAdapter;
import com.selbevan.mart.models.CustomerComplaintTags;
import com.selbevan.mart.models.ImageAttachments;
import com.selbevan.mart.models.SupportTicketModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseCallback;
import app.session.AppUtils;
import common.util.CommonUtils;
import okhttp3.ResponseBody;

public class SupportTicketCallback extends ResponseCallback<ResponseBody> {
    private final SupportTicketDetail ticketDetailActivity;

    public SupportTicketCallback(SupportTicketDetail ticketDetailActivity) {
        this.ticketDetailActivity = ticketDetailActivity;
    }

    @Override
    public void logError(String message) {
        // The base logging runs first, and then the progress bar is hidden and the message shown.
        super.logError(message);
        ticketDetailActivity.progressBar.setVisibility(View.GONE);
        Toast.makeText(ticketDetailActivity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailMessage(String message) {
        ticketDetailActivity.progressBar.setVisibility(View.GONE);
        Toast.makeText(ticketDetailActivity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailDetails(String details, String message) {
        // Only the short message is shown; the details text is not displayed.
        ticketDetailActivity.progressBar.setVisibility(View.GONE);
        Toast.makeText(ticketDetailActivity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorMessage(String s, boolean isNetworkError) {
        ticketDetailActivity.progressBar.setVisibility(View.GONE);
        Toast.makeText(ticketDetailActivity, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessObject(JSONObject responseObject) {
        // The raw reply is written to the debug log before any parsing.
        Log.d("lsjdlkjds", responseObject + "");
        Gson jsonParser;
        if (responseObject.has("details")) {
            JSONObject jsonObject = null;
            try {
                // If "details" is not an object, the exception is printed and jsonObject stays
                // null, so the header is left unchanged.
                jsonObject = responseObject.getJSONObject("details");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Type type = new TypeToken<SupportTicketModel>() {
            }.getType();
            jsonParser = new Gson();
            SupportTicketModel supportTicketModel = jsonObject == null ? null : jsonParser.fromJson(jsonObject.toString(), type);
            // The header views are filled only when a SupportTicketModel was parsed.
            if (supportTicketModel != null) {
                ticketDetailActivity.tvOrderId.setText(CommonUtils.newBuilder(" ").append(supportTicketModel.OrderId).toString());
                ticketDetailActivity.tvTicketIssue.setText(CommonUtils.newBuilder(" ").append(supportTicketModel.status).toString());
                AppUtils.getInstance().setStatusColor(ticketDetailActivity,
                        ticketDetailActivity.tvTicketIssue, supportTicketModel.status);
                // created_at is reformatted to MM/dd/yyyy and prefixed with a space, like the
                // other header fields.
                ticketDetailActivity.tvTicketDate.setText(CommonUtils.newBuilder(" ").append(AppUtils.getInstance().formatDate(supportTicketModel.created_at, "MM/dd/yyyy")).toString());

                // The status compare ignores case, so "Solved" or "SOLVED" also shows the
                // live-chat button relabelled "Appeal for Review"; any other status hides it.
                if (supportTicketModel.status.equalsIgnoreCase("solved")) {
                    ticketDetailActivity.btnStartLiveChat.setText("Appeal for Review");
                    ticketDetailActivity.btnStartLiveChat.setVisibility(View.VISIBLE);
                } else {
                    ticketDetailActivity.btnStartLiveChat.setVisibility(View.GONE);
                }
            }
        }
        // The three blocks below append in the order rating, feedback, tags, which is the order
        // the entries reach the adapter. complaintTags is never cleared here, so a second reply
        // adds to what is already there.
        if (responseObject.has("order_rating")) {
            try {
                JSONObject jsonObj = responseObject.getJSONObject("order_rating");

                Type type = new TypeToken<CustomerComplaintTags>() {
                }.getType();
                jsonParser = new Gson();
                CustomerComplaintTags customerComplaintTags = jsonParser.fromJson(jsonObj.toString(), type);
                // An orderRating of -1 is skipped; any other value is added under the
                // R.string.rating title.
                if (customerComplaintTags != null && customerComplaintTags.getOrderRating() != -1) {
                    customerComplaintTags.setTitle(ticketDetailActivity.getString(R.string.rating));
                    ticketDetailActivity.complaintTags.add(customerComplaintTags);
                }
            } catch (Exception e) {
                // The " 1" and " 2" suffixes on these toasts tell the rating and feedback failures
                // apart.
                Toast.makeText(ticketDetailActivity, e.getMessage() + " 1", Toast.LENGTH_SHORT).show();
            }
        }
        if (responseObject.has("feedbacks")) {
            try {
                JSONObject jsonObj = responseObject.getJSONObject("feedbacks");
                Type type = new TypeToken<CustomerComplaintTags>() {
                }.getType();
                jsonParser = new Gson();
                CustomerComplaintTags customerComplaintTags = jsonParser.fromJson(jsonObj.toString(), type);
                // A feedback block is added only when it carries feedback names.
                if (customerComplaintTags.getFeedbackNames() != null) {
                    customerComplaintTags.setTitle(ticketDetailActivity.getString(R.string.feedback));
                    ticketDetailActivity.complaintTags.add(customerComplaintTags);
                }
            } catch (Exception e) {
                Toast.makeText(ticketDetailActivity, e.getMessage() + " 2", Toast.LENGTH_SHORT).show();
            }
        }
        if (responseObject.has("tags")) {
            try {
                JSONArray jsonArray = responseObject.getJSONArray("tags");
                Type type = new TypeToken<List<CustomerComplaintTags>>() {
                }.getType();
                jsonParser = new Gson();
                // Tags arrive as an array and are parsed to a list in one step, so each array
                // element becomes its own entry.
                List<CustomerComplaintTags> customerComplaintTags = jsonParser.fromJson(jsonArray.toString(), type);

                if (customerComplaintTags != null) {
                    ticketDetailActivity.complaintTags.addAll(customerComplaintTags);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (responseObject.has("attachments")) {
            try {
                // Without an "attachments" key, the activity keeps whatever attachments it already
                // held when the adapter is built.
                JSONObject jsonObject = responseObject.getJSONObject("attachments");
                Type type = new TypeToken<ImageAttachments>() {
                }.getType();
                Gson jsonParser1 = new Gson();
                ticketDetailActivity.attachments = jsonParser1.fromJson(jsonObject.toString(), type);
            } catch (Exception e) {
                Toast.makeText(ticketDetailActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        // Build the expandable list from the collected tags and attachments
        Gson logParser = new Gson();
        Log.d("dekhlooo", CommonUtils.newBuilder("initAdapter: ").append(logParser.toJson(ticketDetailActivity.complaintTags)).toString());
        // A new adapter is created on each success and replaces the previous one, and the progress
        // bar is hidden only after it is attached.
        ticketDetailActivity.expandableAdapter = new TicketDetailExpandableAdapter(ticketDetailActivity.complaintTags,
                ticketDetailActivity, ticketDetailActivity.attachments);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ticketDetailActivity, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ticketDetailActivity.recyclerView.setLayoutManager(layoutManager);
        ticketDetailActivity.recyclerView.setAdapter(ticketDetailActivity.expandableAdapter);
        ticketDetailActivity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onUnauthorized() {
        // An unauthorized reply only hides the progress bar, with no toast and no logout.
        ticketDetailActivity.progressBar.setVisibility(View.GONE);
    }
}
