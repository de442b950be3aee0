/*
 * Shows the FAQ screen as a vertical list built from one shared faqItems list. loadFaqs empties
 * that list, refills it from the server response and then tells the FAQSectionListAdapter to
 * redraw. onCreate binds the views, sets up the toolbar and the list adapter, and hands a
 * FaqRefreshListener this activity for pull-to-refresh before starting the first load. Every
 * callback of the request stops the progress bar and the refresh spinner, and the error callbacks
 * put the message into tvNothing. onResume reports the screen to analytics and to the crash log
 * each time it comes to the foreground.
 */
package com.selbevan.mart.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.adapter.FAQSectionListAdapter;
import com.selbevan.mart.models.FAQ;
import com.selbevan.mart.models.FAQSection;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ResponseCallback;
import app.listeners.FaqRefreshListener;
import app.session.CrashReporter;

import okhttp3.ResponseBody;

public class FAQsActivity extends BaseActivity {

    public static final int initialCount = 0;

    @BindView(R.id.tv_title)
    public TextView titleToolbar;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Flat list given to the adapter in onCreate, holding section names as String entries, each
     * followed by that section's FAQ objects. It is mutated in place and never reassigned, so the
     * adapter sees every change once notifyDataSetChanged is called.
     */
    public List<Object> faqItems;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    @BindView(R.id.tv_nothing)
    public TextView tvNothing;

    @BindView(R.id.tv_version)
    public TextView tvVersion;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    public FAQsActivity() {
        this.faqItems = new ArrayList<>();
    }

    /**
     * The list is cleared and the view refreshed before the request, so old entries disappear at
     * once. This needs the adapter set in onCreate, because getAdapter() would otherwise return
     * null.
     */
    public final void loadFaqs() {

        faqItems.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        ApiClient.getInstance().retrofit.create(ApiService.class).getFaqs()
                .enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void logError(String error) {
                super.logError(error);
                tvNothing.setText(getString(R.string.txt_error) + "\n" + error);
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onErrorMessage(String error, boolean showIcon) {
                if (showIcon) {
                    // When showIcon is true, a pull-to-refresh hint is appended directly to the
                    // end of the message.
                    error = error + "Pull to refresh once your connection is back";
                }
                tvNothing.setText(getString(R.string.txt_error) + "\n" + error);
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailMessage(String error) {
                tvNothing.setText(getString(R.string.txt_error) + "\n" + error);
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccessArray(JSONArray jsonArray) {
                // A TypeToken is used because a plain List class loses its FAQSection element type
                // at runtime, and Gson needs that type to build FAQSection objects.
                Gson gson = new Gson();
                Type type = new TypeToken<List<FAQSection>>() {
                }.getType();
                List<FAQSection> faqSections = gson.fromJson(jsonArray.toString(), type);

                // Each section adds its name and then its FAQs, and the last FAQ of each section
                // has its divider turned off. Example: a section "Orders" with 3 FAQs adds
                // "Orders", f0, f1, f2, and only f2 gets setShowDivider(false). A section with no
                // FAQs adds only its name.
                for (FAQSection faqSection : faqSections) {
                    faqItems.add(faqSection.getName());
                    int faqSize = faqSection.getFaqs().size();
                    for (int i = 0; i < faqSize; i++) {
                        faqItems.add(faqSection.getFaqs().get(i));
                        if (i == (faqSize - 1)) {
                            ((FAQ) faqSection.getFaqs().get(i)).setShowDivider(false);
                        }
                    }
                }

                // Clearing tvNothing removes any error text left over from an earlier failed load.
                tvNothing.setText("");
                mRecyclerView.getAdapter().notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(false);
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_faqs);
        // Views are bound straight after setContentView, so every @BindView field is set before
        // any line below uses it.
        ButterKnife.bind(this, getWindow().getDecorView());
        super.onCreate(savedInstanceState);

        toolbar.setTitle("");
        titleToolbar.setText(getString(R.string.menu_faqs));

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_grey);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(new FAQSectionListAdapter(faqItems));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        mSwipeRefreshLayout.setOnRefreshListener(new FaqRefreshListener(this));

        tvVersion.setText("Version: 7.5.2");
        // The adapter is already attached at this point, which is what loadFaqs relies on when it
        // calls getAdapter().
        loadFaqs();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow (android.R.id.home) closes the screen, and every other item goes to the
        // superclass.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, so each return is logged, not only the
        // first opening.
        AppController.getInstance().trackScreen("FAQScreen");
        CrashReporter.getInstance().logMessage("FAQ View");
    }

}
