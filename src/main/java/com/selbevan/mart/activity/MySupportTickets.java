/*
 * Lists the user's support tickets. loadTickets clears the list, shows a shimmer placeholder and
 * requests the tickets; its callbacks either add the parsed tickets to the adapter's list or show
 * a message through updateEmptyView. Pulling to refresh goes through
 * SupportTicketsRefreshListener, and a tapped row reaches onQuantityChanged, which opens
 * SupportTicketDetail with that ticket's id. The adapter must be created in onCreate before the
 * first loadTickets call, since loading notifies it.
 */
package com.selbevan.mart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.adapter.SupportTicketAdapter;
import com.selbevan.mart.models.SupportTicketModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.listeners.SupportTicketListType;
import app.listeners.SupportTicketsRefreshListener;
import app.listeners3.QuantityListener;
import app.session.CrashReporter;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

public class MySupportTickets extends BaseActivity implements QuantityListener {

    public static final int DEFAULT_PAGE = 0;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    public TextView titleToolbar;
    @BindView(R.id.appbar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.ivEmpty)
    public TextView tvNothing;
    @BindView(R.id.shimmer_view_container)
    public ShimmerFrameLayout mShimmerFrameLayout;
    @BindView(R.id.group_error_view)
    public Group logoutViewGroup;
    @BindView(R.id.buttonStartShopping)
    public Button buttonStartShopping;
    @BindView(R.id.tvLblLogin)
    public TextView tvLblLogin;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created in onCreate with the tickets list; loadTickets relies on it being set.
     */
    public SupportTicketAdapter ticketAdapter;
    /**
     * The one list shown by the adapter; it is cleared and refilled in place by loadTickets.
     */
    public ArrayList<SupportTicketModel> tickets = new ArrayList<>();

    /**
     * Builds the error text as the "unable to load" string, a newline, then the server message,
     * and shows it in the empty view.
     */
    public static void showErrorMessage(MySupportTickets activity, String message) {
        activity.updateEmptyView(true, activity.getString(R.string.err_unable_to_load).concat("\n") + message);
    }

    /**
     * The shimmer is shown only when showLoader is false, which is what onCreate passes for the
     * first load. Tickets are cleared before the request, so the list stays empty while loading
     * and after any failure.
     */
    public void loadTickets(boolean showLoader) {

        if (!showLoader) {
            mShimmerFrameLayout.setVisibility(View.VISIBLE);
        }

        tickets.clear();
        ticketAdapter.notifyDataSetChanged();

        ApiClient.getInstance().retrofit.create(ApiService.class).getTickets()
                .enqueue(new ResponseCallback<ResponseBody>() {
                    @Override
                    public void logError(String errorMessage) {
                        super.logError(errorMessage);

                        // Each failure path hides both loading indicators before showing the error
                        // in the empty view.
                        mShimmerFrameLayout.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);
                        showErrorMessage(MySupportTickets.this, errorMessage);
                    }

                    // An unauthorized reply logs out and goes home without changing any views.
                    @Override
                    public void onUnauthorized() {
                        logout();
                        goHome();
                    }

                    @Override
                    public void onFailMessage(String failMessage) {
                        mShimmerFrameLayout.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);

                        showErrorMessage(MySupportTickets.this, failMessage);
                    }

                    @Override
                    public void onErrorMessage(String errorMessage, boolean connectionFailure) {

                        mShimmerFrameLayout.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);

                        // On a connection failure a pull-to-refresh hint is appended directly to
                        // the error text.
                        String message = connectionFailure ?
                                errorMessage + "Pull to refresh once your connection is back" : errorMessage;
                        updateEmptyView(true, getString(R.string.err_unable_to_load).concat("\n") + message);
                    }

                    @Override
                    public void onSuccessObject(JSONObject object) {

                        // A missing "details" array leaves array null, which leads to the
                        // maintenance message below instead of an exception.
                        JSONArray array = null;
                        try {
                            array = object.getJSONArray("details");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (array != null) {
                            // Three outcomes: no array gives the maintenance text, an empty array
                            // gives "no tickets found", and a non-empty array is parsed with Gson
                            // and shown in the list.
                            if (array.length() == 0) {
                                updateEmptyView(true, getString(R.string.err_no_tickets_found));
                            } else {
                                String responseMessage = array.toString();
                                Type type = new SupportTicketListType(MySupportTickets.this).getType();
                                List<SupportTicketModel> list = new Gson().fromJson(responseMessage, type);

                                // If Gson returns null, the tickets stay empty and the view is
                                // left as it was apart from the loaders hidden below.
                                if (list != null) {
                                    tickets.addAll(list);
                                    ticketAdapter.notifyDataSetChanged();
                                    updateEmptyView(false, "");
                                }
                            }
                        } else {
                            updateEmptyView(true, "Uh oh !\nThis page is under maintenance, please check back shortly.");
                        }

                        mShimmerFrameLayout.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    /**
     * Always hides the shimmer and the logout group, then shows either the message and the button
     * or the list; the message text changes only when the empty view is shown.
     */
    public final void updateEmptyView(boolean showEmptyView, String message) {

        mShimmerFrameLayout.setVisibility(View.GONE);

        logoutViewGroup.setVisibility(View.GONE);

        tvNothing.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
        buttonStartShopping.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(showEmptyView ? View.GONE : View.VISIBLE);

        if (showEmptyView) tvNothing.setText(message);

    }

    @Override
    public void onQuantityChanged(int position) {
        Intent intent = new Intent(this, SupportTicketDetail.class);
        intent.putExtra("ticket_id", tickets.get(position).id);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        ButterKnife.bind(this, getWindow().getDecorView());

        // The toolbar title is the support ticket label, set on the custom title view while the
        // default title is cleared.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.vc_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("");
        titleToolbar.setText(getResources().getString(R.string.entry_support_ticket));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SupportTicketsRefreshListener(this));

        // The adapter gets this activity twice, as context and as the QuantityListener that
        // receives row taps.
        ticketAdapter = new SupportTicketAdapter(this, tickets, this);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setAdapter(ticketAdapter);

        mSwipeRefreshLayout.setEnabled(true);

        // Initial state: the list is visible and the logout group and button are hidden until the
        // first load decides.
        logoutViewGroup.setVisibility(View.GONE);
        buttonStartShopping.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        loadTickets(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // app icon in action bar clicked; goto parent activity.
                Intent intent = new Intent("broadcastRefresh");
                intent.putExtra("broadcastMsg", "back");
                getApplicationContext().sendBroadcast(intent);
                finish();
                return true;

            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AppController.getInstance().trackSearch("MySupportTickets");
        CrashReporter.getInstance().logMessage("My Support Tickets");
    }

    /**
     * The empty-view button just closes this screen.
     */
    @OnClick(R.id.buttonStartShopping)
    public void startShopping(View view) {
        finish();
    }
}
