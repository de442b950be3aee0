/*
 * Shows a membership screen in one of two modes chosen by an intent flag: a success view with a
 * congratulation and start-shopping text, or a stats view with that group hidden. Both modes list
 * three fixed benefits and a flattened list of FAQ questions. createIntent puts the flag and a
 * duration into the intent, and onCreate reads them back. onCreate then fills both recycler views
 * and starts two asynchronous requests whose callbacks receive this activity. Back and the toolbar
 * home arrow both go through onBackPressed. onResume reports a screen view and an analytics event
 * whose names depend on the same flag.
 */
package com.selbevan.mart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.adapter.FAQSectionListAdapter;
import com.selbevan.mart.adapter.SubscriptionBenifitsAdapter;
import com.selbevan.mart.models.FAQ;
import com.selbevan.mart.models.FAQSection;
import com.selbevan.mart.models.SubscriptionBenifitsModel;
import com.selbevan.mart.models.SubscriptionStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.api.ApiService;
import app.listeners.SubscriptionCallback;
import app.listeners.SubscriptionCancelListener;
import app.listeners.SubscriptionDialogDismissListener;
import app.listeners.SubscriptionStatsCallback;
import app.session.AppSession;
import app.session.CrashReporter;
import app.session.DialogHelper;

public class SucessSubscriptionPage extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.titleToolbar)
    public TextView titleToolbar;
    /**
     * SucessSubscriptionPage_ViewBinding looks up all five TextViews on this declaration by their
     * own ids, and tvTimeLeft, tvCahsBack and tvFreeDeliveries are not written anywhere in this
     * class.
     */
    @BindView(R.id.tvCongrats)
    public TextView tvTimeLeft, tvCahsBack, tvFreeDeliveries, tvStartShopping, tvCongrats;
    @BindView(R.id.faqRecyclerView)
    public RecyclerView rvSubscriptionBenifits, mRecyclerView;
    @BindView(R.id.grpSucessLayout)
    public Group grpSucessLayout;
    /**
     * Holds mixed items in display order: String section headers followed by FAQ objects. The FAQ
     * adapter is built over this same list object, so it is filled in place and then notified.
     */
    public List<Object> faqItems = new ArrayList<>();
    public SubscriptionBenifitsAdapter benefitsAdapter;
    /**
     * Shared with benefitsAdapter, which is created over it while it is still empty. The three
     * entries are added afterwards and published with one notifyDataSetChanged.
     */
    public List<SubscriptionBenifitsModel> benefits = new ArrayList<>();
    /**
     * Stays false unless the intent carries the "scuess" extra. It selects both the visibility of
     * the success group and the analytics names used in onResume.
     */
    public Boolean isSuccess = false;
    public final static int DEFAULT_DURATION = 0;
    /**
     * Stays 0 when the "duration" extra is absent, which matches DEFAULT_DURATION. It only feeds
     * the start-shopping text.
     */
    public int duration;
    public ApiService apiService;
    public SubscriptionStats subscriptionStats;

    /**
     * The extra keys "scuess" and "duration" must match the keys read in onCreate, spelling
     * included. isScuess is unboxed for putExtra, so it must not be null. For example,
     * createIntent(ctx, true, 30) opens the success view with "30" substituted into the
     * start-shopping string.
     */
    public static Intent createIntent(Context activity, Boolean isScuess, int duration) {
        Intent intent = new Intent(activity, SucessSubscriptionPage.class);
        intent.putExtra("scuess", isScuess);
        intent.putExtra("duration", duration);
        return intent;
    }

    /**
     * The annotation carries no id; the binding class attaches this method to btnCancel. The third
     * button text and the fourth listener slot are passed as null. Both listeners get this
     * activity, so the outcome of the dialog is handled outside this method.
     */
    @OnClick
    public void cancelMembership() {
        DialogHelper.getInstance().showThreeButtonDialog(this,
                getString(R.string.dialog_subscription_cancel_title),
                getString(R.string.dialog_subscription_cancel_message),
                getString(R.string.dialog_subscription_cancel_positive_text),
                getString(R.string.dialog_subscription_cancel_negative_text),
                null,
                new SubscriptionCancelListener(this),
                new SubscriptionDialogDismissListener(this),
                null,
                false);
    }

    @Override
    public void onBackPressed() {
        // On the success view, or when flowType is 12, back returns a result instead
        // of plain finishing, then marks the flow state 13 so the next back press follows the
        // normal path.
        if (isSuccess || appSession.flowType == 12)
        {
            finishWithResult();
            appSession.flowType = 13;
            return;
        }
        // Any other state takes the default back behaviour.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_subscription_progress);
        // Binding must run before the toolbar, recycler views and text fields below are used;
        // until then they are null.
        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // An empty title leaves titleToolbar as the only visible title text.
        setTitle("");

        titleToolbar.setText(getString(R.string.title_bar_membership));

        // The hasExtra guard keeps the field's initial value when the extra is missing.
        if (getIntent().hasExtra("scuess")) {
            isSuccess = getIntent().getBooleanExtra("scuess", false);
        }

        if (getIntent().hasExtra("duration")) {
            duration = getIntent().getIntExtra("duration", DEFAULT_DURATION);
        }

        // One Retrofit service serves both requests made later in onCreate.
        apiService = ApiClient.getInstance().retrofit.create(ApiService.class);

        benefitsAdapter = new SubscriptionBenifitsAdapter(benefits, this, 1);
        rvSubscriptionBenifits.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvSubscriptionBenifits.setAdapter(benefitsAdapter);

        SubscriptionBenifitsModel benifit;
        benifit = new SubscriptionBenifitsModel();
        benifit.setTitle(getString(R.string.lbl_zero_delivery_charges));
        // When the session has no vendor, the first benefit keeps its title but gets no detail.
        // Otherwise the vendor's getFst value is formatted into the description template.
        if (appSession.vendor != null) {
            benifit.setDetail(String.format(getString(R.string.lbl_zero_delivery_charges_desc), String.valueOf(appSession.vendor.getFst())));
        }

        benefits.add(benifit);

        benifit = new SubscriptionBenifitsModel();
        benifit.setTitle(getString(R.string.lbl_exclusive_142));
        benifit.setDetail(getString(R.string.lbl_exclusive_142_desc));
        benefits.add(benifit);


        benifit = new SubscriptionBenifitsModel();
        benifit.setTitle(getString(R.string.lbl_exclusive_gift));
        benifit.setDetail(getString(R.string.lbl_exclusive_gift_desc));
        benefits.add(benifit);

        // A single notify follows all three adds, so the list is published at once.
        benefitsAdapter.notifyDataSetChanged();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter receives the faqItems reference while the list is still empty; it is filled
        // below and notified at the end of this method.
        mRecyclerView.setAdapter(new FAQSectionListAdapter(faqItems));
        // appSession.customer must be non-null here and for the stats request below. A null name
        // renders as the text "null" through String.valueOf.
        tvCongrats.setText(String.format(getString(R.string.lbl_congrats), String.valueOf(appSession.customer.getName())));
        tvStartShopping.setText(String.format(getString(R.string.lbl_start_shopping), String.valueOf(duration)));
        // The success group is shown only in the success mode and is GONE on the stats view.
        grpSucessLayout.setVisibility(isSuccess?View.VISIBLE :View.GONE);

        // The progress indicator is shown before the stats request is queued, so it is already
        // visible while the request is outstanding.
        showProgress();
        apiService.getCustomerPlanStats(appSession.customer.getId()).enqueue(new SubscriptionStatsCallback(this));

        // Builds one section with questions 1 to 5, each with the matching question and answer
        // strings and ids 1 to 5.
        List<FAQSection> sections = new ArrayList<>();
        FAQSection confusionSection = new FAQSection();
        confusionSection.setId(1);
        confusionSection.setName(getString(R.string.lbl_confusion));
        List<FAQ> confusionRelatedFaqs = new ArrayList<>();
        FAQ faq = new FAQ();
        faq.setQuestion(getString(R.string.faq_q_1));
        faq.setAnswer(getString(R.string.faq_a_1));
        faq.setId(1);
        confusionRelatedFaqs.add(faq);
        faq = new FAQ();
        faq.setQuestion(getString(R.string.faq_q_2));
        faq.setAnswer(getString(R.string.faq_a_2));
        faq.setId(2);
        confusionRelatedFaqs.add(faq);
        faq = new FAQ();
        faq.setQuestion(getString(R.string.faq_q_3));
        faq.setAnswer(getString(R.string.faq_a_3));
        faq.setId(3);
        confusionRelatedFaqs.add(faq);

        faq = new FAQ();
        faq.setQuestion(getString(R.string.faq_q_4));
        faq.setAnswer(getString(R.string.faq_a_4));
        faq.setId(4);
        confusionRelatedFaqs.add(faq);
        faq = new FAQ();
        faq.setQuestion(getString(R.string.faq_q_5));
        faq.setAnswer(getString(R.string.faq_a_5));
        faq.setId(5);
        confusionRelatedFaqs.add(faq);

        confusionSection.setFaqs(confusionRelatedFaqs);
        sections.add(confusionSection);

        // Flatten sections into headers followed by their questions
        faqItems.clear();
        // For example, the one section here with five FAQs yields six items: the section name
        // string, then FAQs 1 to 5. Only FAQ 5 gets setShowDivider(false); the other FAQs keep
        // whatever value FAQ holds by default.
        for (FAQSection section : sections) {
            faqItems.add(section.getName());
            int size = section.getFaqs().size();
            for (int i = 0; i < size; i++) {
                faqItems.add(section.getFaqs().get(i));
                if (i == size - 1) {
                    section.getFaqs().get(i).setShowDivider(false);
                }
            }
        }

        // getAdapter returns the FAQSectionListAdapter set above. That adapter now sees the
        // flattened items.
        mRecyclerView.getAdapter().notifyDataSetChanged();


        // The call is kept in the inherited subscriber field before it is queued with a callback
        // that receives this activity.
        subscriber = apiService.getCustomerInfo();
        subscriber.enqueue(new SubscriptionCallback(this));
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routing the home arrow through onBackPressed applies the same
                // result-and-flow-type handling as the system back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The two branches differ only in the screen, log and event names they report.
        if (isSuccess) {
            AppController.getInstance().trackScreen("SubscriptionSucess");
            CrashReporter.getInstance().logMessage("Subscription Sucess Screen View");
            AppController.getInstance().trackSearch("SubscriptionSucess");
            AppController controller = AppController.getInstance();
            HashMap<String, Object> map = new HashMap<>();
            // The "city" entry is added only when the session has a vendor; otherwise an empty map
            // is pushed with the event.
            if (AppSession.initialize(controller).vendor != null) {
                map.put("city", AppSession.initialize(controller).vendor.getName());
            }
            controller.cleverTap.pushEvent("Membership success page visited", map);
        } else {
            AppController.getInstance().trackScreen("SubscriptionStats");
            CrashReporter.getInstance().logMessage("Subscription Stats Screen View");
            AppController.getInstance().trackSearch("SubscriptionStats");
            AppController controller = AppController.getInstance();
            HashMap<String, Object> map = new HashMap<>();
            if (AppSession.initialize(controller).vendor != null) {
                map.put("city", AppSession.initialize(controller).vendor.getName());
            }
            controller.cleverTap.pushEvent("Membership stats page visited", map);
        }

    }
}
