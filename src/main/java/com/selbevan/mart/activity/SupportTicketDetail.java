/*
 * Shows one support ticket and lets the customer appeal it with a comment. onCreate reads the
 * ticket id, shows the progress bar and requests the ticket detail. SupportTicketCallback receives
 * this activity and works with its public fields and views. The live-chat button swaps itself for
 * the comment group. The appeal button checks that the comment is non-empty, posts it with the
 * ticket id, and on success replaces the whole content area with a sorry page. Every failure
 * callback of the appeal shows a toast and dismisses the progress.
 */
package com.selbevan.mart.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.adapter.TicketDetailExpandableAdapter;
import com.selbevan.mart.fragments.SorryPageFragment;
import com.selbevan.mart.models.CustomerComplaintTags;
import com.selbevan.mart.models.ImageAttachments;

import java.util.ArrayList;

import androidx.fragment.app.FragmentManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.listeners.DismissClickListener;
import app.listeners.SupportTicketCallback;
import app.session.CrashReporter;
import app.session.DialogHelper;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

public class SupportTicketDetail extends BaseActivity {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tvOrderId)
    public TextView tvOrderId;
    @BindView(R.id.tvTicketIssue)
    public TextView tvTicketIssue;
    @BindView(R.id.tvTicketDate)
    public TextView tvTicketDate;
    @BindView(R.id.titleToolbar)
    public TextView titleToolbar;
    @BindView(R.id.btnStartLiveChat)
    public Button btnStartLiveChat;
    @BindView(R.id.groupReviewComment)
    public Group groupReviewComment;
    @BindView(R.id.extraComments)
    public EditText extraComments;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    /**
     * Falls back to 0 when the intent has no "ticket_id" extra. The same value is sent in the
     * appeal body.
     */
    public int ticketId;
    public ArrayList<CustomerComplaintTags> complaintTags = new ArrayList<>();
    public ImageAttachments attachments;
    public TicketDetailExpandableAdapter expandableAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_ticket_detail_new);
        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setTitle("");

        ticketId = getIntent().getIntExtra("ticket_id", 0);
        // A ticket id of 42, for example, shows "Ticket# 42".
        titleToolbar.setText("Ticket# " + ticketId);
        // This uses the layout's own progress bar, not showProgress, which the appeal request uses
        // later.
        progressBar.setVisibility(View.VISIBLE);
        ApiService apiService = ApiClient.getInstance().retrofit.create(ApiService.class);

        apiService.getTicketDetail(ticketId).enqueue(new SupportTicketCallback(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow finishes directly and does not go through onBackPressed.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreen("MySupportTickets Details");
        CrashReporter.getInstance().logMessage("My Support Tickets Details");
    }

    @OnClick(R.id.btnStartLiveChat)
    public void openOtherCommentGroup() {
        // The button hides itself and reveals the comment group; it starts nothing else.
        btnStartLiveChat.setVisibility(View.GONE);
        groupReviewComment.setVisibility(View.VISIBLE);
        AppController.getInstance().trackEvent("Help Center", "Appeal For Review", "Appeal For Review tap");
    }

    @OnClick(R.id.btnAppealForReview)
    public void appealForReview() {
        // Only a truly empty field is rejected; whitespace-only text passes through to the
        // request.
        if (extraComments.getText().toString().isEmpty()) {
            String title = getString(R.string.lbl_empty_appeal_comment_title);
            String message = getString(R.string.lbl_empty_appeal_comment_msg);
            DialogHelper.getInstance().showMessageDialog(SupportTicketDetail.this, title, message, getString(R.string.dialog_ok),
                    new DismissClickListener(SupportTicketDetail.this), true, false);
        } else {
            AppController.getInstance().trackEvent("Help Center", "Appeal For Review Comment", extraComments.getText().toString());
            ApiService apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
            // The request body is {"appeal_text": comment, "ticket_id": id}.
            JsonObject params = new JsonObject();
            params.addProperty("appeal_text", extraComments.getText().toString());
            params.addProperty("ticket_id", ticketId);
            // Every callback below dismisses this progress except onUnauthorized, which does
            // nothing.
            showProgress();
            apiService.reviewTicketAppeal(params).enqueue(new ResponseCallback<ResponseBody>() {
                @Override
                public void logError(String error) {
                    super.logError(error);
                    Toast.makeText(SupportTicketDetail.this, error, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }

                @Override
                public void onFailMessage(String message) {
                    Toast.makeText(SupportTicketDetail.this, message, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }

                @Override
                public void onFailDetails(String response, String message) {
                    Toast.makeText(SupportTicketDetail.this, message, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }

                @Override
                public void onErrorMessage(String content, boolean isCritical) {
                    Toast.makeText(SupportTicketDetail.this, content, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }

                @Override
                public void onSuccessString(String key) {
                    dismissProgress();
                    showSorryFragment();
                }

                @Override
                public void onPreParse(JSONObject json) {
                    // A "status" of "success", in any case, shows the sorry fragment and then
                    // finishes the activity. dismissProgress runs whatever the status is and also
                    // after a JSONException.
                    if (json.has("status")) {
                        try {
                            if (json.getString("status").equalsIgnoreCase("success")) {
                                showSorryFragment();
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    dismissProgress();
                }

                @Override
                public void onUnauthorized() {
                }
            });
        }
    }

    /**
     * The fragment replaces android.R.id.content, which covers the whole activity content, under
     * the tag "sorryFragment". Adding it to the back stack lets back pop it.
     * commitAllowingStateLoss lets the commit proceed when a network callback arrives after the
     * activity state has been saved; a plain commit would throw in that case.
     */
    public void showSorryFragment() {
        FragmentManager fm = getSupportFragmentManager();
        SorryPageFragment fragment = new SorryPageFragment();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setTransition(4097);
        fragmentTransaction.replace(android.R.id.content, fragment, "sorryFragment");
        fragmentTransaction.addToBackStack("sorryFragment");

        fragmentTransaction.commitAllowingStateLoss();
    }
}
