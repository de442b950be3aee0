/*
 * Runs the complaint flow for one order. onCreate reads "order_id" and "feedback_ids" from the
 * arguments. onCreateView then stores the feedback id count in the static
 * AppSession.feedbackPageCount, registers a receiver for the "broadcast" action and queues the
 * report-tag request with ComplaintLoadCallback. The cross button calls
 * backCallback.handleOnBackPressed() directly. That handler asks for confirmation when
 * session.notificationHolders holds saved details, and otherwise calls resetAndGoBack() to clear
 * the session's complaint state and leave.
 */
package com.selbevan.mart.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.models.CustomerComplaintModel;
import com.selbevan.mart.viewPager.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.listeners2.TabFragmentPagerAdapter;
import app.callbacks.ComplaintLoadCallback;
import app.api.ApiService;
import app.api.ApiClient;
import app.callbacks.TabNavigationReceiver;
import app.callbacks.CloseDisputeListener;
import app.callbacks.StayHereDialogListener;
import app.session.AppSession;
import app.session.CrashReporter;
import app.session.AppUtils;
import app.session.DialogHelper;
import androidx.activity.OnBackPressedCallback;
import com.google.gson.JsonObject;

public class CustomerComplaintFragment extends Fragment{
    @BindView(R.id.mViewPager)
    public NonSwipeableViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.mainConstraintLayout)
    public ConstraintLayout mainConstraintLayout;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.progressBarApi)
    public ProgressBar progressBarApi;
    public ApiService apiService;
    /**
     * Callers must pass both values. orderId must parse as an int in onCreateView, and feedbackIds
     * may be empty but not null, because its length is read there and in clossFragment.
     */
    public String orderId, feedbackIds;
    public TabFragmentPagerAdapter prefs;
    public AppSession session;
    public OnBackPressedCallback backCallback;
    public View rootView;
    public BroadcastReceiver refreshReceiver;
    public ArrayList<TextView> tabViews = new ArrayList<>();
    public ArrayList<String> feedbackIdList = new ArrayList<>();
    public CustomerComplaintModel model;

    /**
     * Empties the session's complaint state: the bitmap cache, the per-tag details, and a fresh
     * empty notificationHolder so later addProperty calls have an object. It then resets
     * feedbackPageCount and broadcasts "back" on "broadcastRefresh" before handing the back press
     * to the activity.
     */
    public void resetAndGoBack() {
        Intent intent = new Intent("broadcastRefresh");
        intent.putExtra("broadcastMsg", "back");
        AppUtils.getInstance().hideKeyboard(getActivity());
        session.bitmapCache.clear();
        session.notificationHolders.clear();
        session.notificationHolder = null;
        session.notificationHolder = new JsonObject();
        // Zero is the value inner pages read as Report a problem mode.
        AppSession.feedbackPageCount = 0;
        getActivity().getApplicationContext().sendBroadcast(intent);
        // backCallback is disabled, so this goes to the activity's own back handling rather than
        // back into handleOnBackPressed.
        getActivity().onBackPressed();
    }

    @OnClick(R.id.crossFragment)
    public void clossFragment() {
        // The id string only chooses the analytics label: a non-empty one is tracked as the rating
        // screen.
        if (feedbackIds.length() > 0) {
            AppController.getInstance().trackEvent("Help Center", "Cross button tap", "from-Rating screen");
        } else {
            AppController.getInstance().trackEvent("Help Center", "Cross button tap", "from-Report a problem");
        }
        backCallback.handleOnBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString("order_id");
            feedbackIds = getArguments().getString("feedback_ids");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_customer_complaint, container, false);
        ButterKnife.bind(this, rootView);
        // Each comma-separated id counts as one feedback screen; for example "12,15,20" sets
        // feedbackPageCount to 3. The inner pages use this count to pick their buttons.
        if (feedbackIds.length() > 0) {
            String[] array = feedbackIds.split(",");
            AppSession.feedbackPageCount = array.length;
        }
        session = AppSession.initialize(getActivity());
        apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
        // Inner pages send this action with broadcastMsg "back" or "next". The receiver gets this
        // fragment so it can act on them, and onDestroy unregisters it.
        refreshReceiver = new TabNavigationReceiver(this);
        IntentFilter filter = new IntentFilter("broadcast");
        getActivity().registerReceiver(refreshReceiver, filter);
        progressBarApi.setVisibility(View.VISIBLE);
        // The request runs asynchronously. parseInt throws NumberFormatException on a non-numeric
        // order id before anything is queued.
        apiService.getOrderReportTags(Integer.parseInt(orderId), feedbackIds).enqueue(new ComplaintLoadCallback(this));
        session.notificationHolder.addProperty("order_id", orderId);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackSearch("CustomerComplaintScreen");
        CrashReporter.getInstance().logMessage("Customer Complaint Screen View");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created in the disabled state, and handleOnBackPressed() only ever clears the flag, so the system back
        // press is not intercepted through it.
        backCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                if (backCallback.isEnabled()) {
                    backCallback.setEnabled(false);
                }
                // A non-empty map means at least one inner page stored details through
                // saveDetails. The two listeners each receive this fragment, one for the Close
                // button and one for Stay here.
                if (session.notificationHolders.size() > 0) {
                    DialogHelper.getInstance().showTwoButtonDialog(requireActivity(),
                            getString(R.string.popup_cancel_review), getString(R.string.popup_leave_msg), getString(R.string.popup_close),
                            getString(R.string.popup_stay_here), new CloseDisputeListener(CustomerComplaintFragment.this),
                            new StayHereDialogListener(CustomerComplaintFragment.this), true);
                } else {
                    resetAndGoBack();
                }
            }
        };
        // The activity is the lifecycle owner, so the callback is removed when the activity is
        // destroyed, not when this fragment is.
        requireActivity().getOnBackPressedDispatcher().addCallback(requireActivity(), backCallback);
    }
}
