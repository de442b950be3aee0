/*
 * Shows the help center, with an FAQ list and a panel for the user's last delivered order.
 * onCreate binds the views, sets up the toolbar and a FAQSectionListAdapter over faqItems, and
 * attaches a HelpCenterOrderToggleListener to the yes radio button. It then starts two separate
 * requests, handled by HelpCenterFaqCallback and HelpCenterOrderCallback, which each receive this
 * activity. The fields are public, so code holding this activity, such as those callbacks, can
 * reach them.
 */
package com.selbevan.mart.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.R;
import com.selbevan.mart.adapter.FAQSectionListAdapter;
import com.selbevan.mart.models.Order;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.ApiService;
import app.listeners.HelpCenterFaqCallback;
import app.listeners.HelpCenterOrderCallback;
import app.listeners.HelpCenterOrderToggleListener;

public class HelpCenterActivity extends BaseActivity {

    /**
     * The same list instance is handed to the adapter below, so it must be filled in place and
     * followed by a notify call before the view changes.
     */
    public List<Object> faqItems = new ArrayList<>();
    /**
     * Stays null until something assigns it; nothing in this class does.
     */
    public Order order = null;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    public TextView titleToolbar;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.view_pager)
    public TextView tvOrderNumber;

    @BindView(R.id.tvOrderStatus)
    public TextView tvOrderStatus;

    @BindView(R.id.tvOrderDate)
    public TextView tvOrderDate;

    @BindView(R.id.tvPaymentType)
    public TextView tvPaymentType;

    @BindView(R.id.tvOrderPrice)
    public TextView tvOrderPrice;

    @BindView(R.id.radioButtonYes)
    public RadioButton radioButtonYes;

    @BindView(R.id.app_bar)
    public AppBarLayout appBarLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_grey);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        this.setTitle("");
        titleToolbar.setText(getResources().getString(R.string.helpCenter));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(new FAQSectionListAdapter(faqItems));

        radioButtonYes.setOnCheckedChangeListener(new HelpCenterOrderToggleListener(this));

        faqItems.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();

        // The two requests are not ordered against each other, so either callback may run first.
        ApiClient.getInstance().retrofit.create(ApiService.class).getFaqs()
                .enqueue(new HelpCenterFaqCallback(this));

        ApiClient.getInstance().retrofit.create(ApiService.class).getLastDeliveredOrder()
                .enqueue(new HelpCenterOrderCallback(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The Up arrow closes the screen, and every other item goes to the superclass.
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

}
