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

import m.q.a.y_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.listeners.DismissClickListener;
import app.listeners.SupportTicketCallback;
import app.session.CrashReporter;
import app.session.DialogHelper;
import q.k.e.s_2;

import x.l0;

/**
 * Shows one support ticket, loaded by id, and lets the user send an appeal comment for review.
 */
public class SupportTicketDetail extends BaseActivity {
    @BindView
    public RecyclerView recyclerView;
    @BindView
    public TextView tvOrderId, tvTicketIssue, tvTicketDate, titleToolbar;
    @BindView
    public Button btnStartLiveChat;
    @BindView
    public Group groupReviewComment;
    @BindView
    public EditText extraComments;
    @BindView
    public Toolbar toolbar;
    @BindView
    public ProgressBar progressBar;
    public int ticketId;
    public ArrayList<CustomerComplaintTags> complaintTags = new ArrayList<>();
    public ImageAttachments attachments;
    public TicketDetailExpandableAdapter expandableAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_ticket_detail_new);
        ButterKnife.a(this, getWindow().getDecorView());

        setSupportActionBar(toolbar);
        getSupportActionBar().q(R.drawable.ic_back);
        getSupportActionBar().m(true);
        getSupportActionBar().n(true);

        setTitle("");

        // A missing "ticket_id" extra falls back to 0, which is still sent to the detail request
        // and shown in the title.
        ticketId = getIntent().getIntExtra("ticket_id", 0);
        titleToolbar.setText("Ticket# " + ticketId);
        // The progress bar stays visible until SupportTicketCallback hides it after the detail
        // loads.
        progressBar.setVisibility(View.VISIBLE);
        ApiService apiService = ApiClient.getInstance().retrofit.b(ApiService.class);

        apiService.getTicketDetail(ticketId).enqueue(new SupportTicketCallback(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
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

    @OnClick
    public void openOtherCommentGroup() {
        btnStartLiveChat.setVisibility(View.GONE);
        groupReviewComment.setVisibility(View.VISIBLE);
        AppController.getInstance().trackEvent("Help Center", "Appeal For Review", "Appeal For Review tap");
    }

    @OnClick
    public void appealForReview() {
        // An empty comment only shows an alert and sends nothing; whitespace alone is not empty
        // and is sent.
        if (extraComments.getText().toString().isEmpty()) {
            String title = getString(R.string.lbl_empty_appeal_comment_title);
            String message = getString(R.string.lbl_empty_appeal_comment_msg);
            DialogHelper.getInstance().showAlertDialog(SupportTicketDetail.this, title, message, getString(R.string.dialog_ok),
                    new DismissClickListener(SupportTicketDetail.this), true, false);
        } else {
            AppController.getInstance().trackEvent("Help Center", "Appeal For Review Comment", extraComments.getText().toString());
            ApiService apiService = ApiClient.getInstance().retrofit.b(ApiService.class);
            s_2 params = new s_2();
            params.j("appeal_text", extraComments.getText().toString());
            params.h("ticket_id", ticketId);
            showProgress();
            apiService.reviewTicketAppeal(params).enqueue(new ResponseCallback<l0>() {
                @Override
                public void onError(String error) {
                    super.onError(error);
                    Toast.makeText(SupportTicketDetail.this, error, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }

                @Override
                public void onFailure(String message) {
                    Toast.makeText(SupportTicketDetail.this, message, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }

                @Override
                public void onErrorResponse(String response, String message) {
                    Toast.makeText(SupportTicketDetail.this, message, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }

                @Override
                public void onMessage(String content, boolean isCritical) {
                    Toast.makeText(SupportTicketDetail.this, content, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }

                @Override
                public void onNotFound(String key) {
                    // A not-found reply also leads to the sorry page but keeps this screen open.
                    dismissProgress();
                    showSorryFragment();
                }

                @Override
                public void onSuccess(JSONObject json) {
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
                public void onCompleted() {
                }
            });
        }
    }

    /**
     * Places SorryPageFragment over the whole content area under the tag "sorryFragment" and adds
     * it to the back stack, so back removes it before leaving the activity.
     */
    public void showSorryFragment() {
        y_2 fm = getSupportFragmentManager();
        SorryPageFragment fragment = new SorryPageFragment();
        m.q.a.a fragmentTransaction = new m.q.a.a(fm);
        fragmentTransaction.f = 4097;
        fragmentTransaction.j(android.R.id.content, fragment, "sorryFragment");
        fragmentTransaction.d("sorryFragment");

        fragmentTransaction.f();
    }
}
