/*
 * Builds the subscription landing screen: a three-column grid of plans that a plans request fills
 * asynchronously, a three-item benefit list shown in rvSubscriptionBenifits, a second three-item
 * benefit list held by benefitsAdapter2, and an FAQ list flattened from sections built in code.
 * onCreate binds views, wires each adapter to its backing list, fills the local lists, then starts
 * two independent network calls: the plans request and verifyLocality. verifyLocality posts
 * coordinates for a vendor lookup and, on success, may replace the session vendor and notify both
 * benefit adapters. The screen closes itself on any RESULT_OK returned to it, and on resume when
 * the shared appSession.flowType is 13.
 */
package com.selbevan.mart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.adapter.FAQSectionListAdapter;
import com.selbevan.mart.adapter.SubscriptionBenifitsAdapter;
import com.selbevan.mart.adapter.SubscriptionPlanAdapter;
import com.selbevan.mart.models.FAQ;
import com.selbevan.mart.models.FAQSection;
import com.selbevan.mart.models.SubscriptionBenifitsModel;
import com.selbevan.mart.models.SubscriptionPlanModel;
import com.selbevan.mart.models.Vendor;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.api.ApiService;
import app.api.ResponseCallback;
import app.listeners.SubscriptionPlanClickListener;
import app.listeners.SubscriptionPlansCallback;
import app.listeners.SubscriptionRefreshListener;
import app.session.AppSession;
import app.session.CrashReporter;
import app.api.ApiClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

public class SubscriptionMainPage extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    public TextView titleToolbar;
    @BindView(R.id.rv_subscription_plan)
    public RecyclerView rvSubscriptionPlan;
    @BindView(R.id.rv_subscription_benifits)
    public RecyclerView rvSubscriptionBenifits;
    @BindView(R.id.faq_recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.shimmer_subscriptionplan)
    public ShimmerFrameLayout mShimmerPlan;

    public SubscriptionPlanAdapter planAdapter;
    public SubscriptionBenifitsAdapter benefitsAdapter;
    public SubscriptionBenifitsAdapter benefitsAdapter2;
    public ApiService subscriptionApi;
    /**
     * The vendor detail request for the current location, kept so it can be reached after it is
     * enqueued.
     */
    public retrofit2.Call<ResponseBody> call;
    public List<SubscriptionPlanModel> plans = new ArrayList<>();
    public List<SubscriptionBenifitsModel> benefits = new ArrayList<>();
    public List<SubscriptionBenifitsModel> benefits2 = new ArrayList<>();
    public List<Object> faqItems = new ArrayList<>();

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Builds an explicit intent for this screen with no extras; nothing in this class reads intent
     * extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SubscriptionMainPage.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any child returning RESULT_OK closes this screen, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_main_page);
        // Must run before any bound field is used. ButterKnife resolves
        // SubscriptionMainPage_ViewBinding for this class, and that class assigns the toolbar,
        // lists, shimmer and refresh layout from the decor view.
        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The activity title is blanked so that only the custom titleToolbar text, set next, is
        // visible.
        setTitle("");

        titleToolbar.setText(getString(R.string.subscription_title_text));

        subscriptionApi = ApiClient.getInstance().retrofit.create(ApiService.class);

        // plans is still empty here, so the grid starts with no items.
        planAdapter = new SubscriptionPlanAdapter(plans, this, new SubscriptionPlanClickListener(this));
        // Lays the plans out three per row.
        rvSubscriptionPlan.setLayoutManager(new GridLayoutManager(this, 3));
        rvSubscriptionPlan.setAdapter(planAdapter);
        planAdapter.notifyDataSetChanged();

        // benefitsAdapter and benefitsAdapter2 are built the same way except for their lists and
        // this last argument (1 here, 2 for the second).
        benefitsAdapter = new SubscriptionBenifitsAdapter(benefits, this, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSubscriptionBenifits.setLayoutManager(layoutManager);
        rvSubscriptionBenifits.setAdapter(benefitsAdapter);

        SubscriptionBenifitsModel benefit_1 = new SubscriptionBenifitsModel();
        benefit_1.setTitle(getString(R.string.freeshiptitle));
        // The detail is filled from appSession.vendor at the moment onCreate runs, which is before
        // verifyLocality can return, so appSession.vendor must already be non-null. For example,
        // if getFst() returns 200, "200" is substituted into the first placeholder of
        // freeshipdesc.
        benefit_1.setDetail(String.format(getString(R.string.freeshipdesc), String.valueOf(appSession.vendor.getFst())));
        benefits.add(benefit_1);

        SubscriptionBenifitsModel benefit_2 = new SubscriptionBenifitsModel();
        benefit_2.setTitle(getString(R.string.extra_benefit_title));
        benefit_2.setDetail(getString(R.string.extra_benefit_detail));
        benefits.add(benefit_2);

        SubscriptionBenifitsModel benefit_3 = new SubscriptionBenifitsModel();
        benefit_3.setTitle(getString(R.string.access_to_exclusive_offers));
        benefit_3.setDetail(getString(R.string.exclusive_offers_detail));
        benefits.add(benefit_3);

        // Notify once, after all three items are added, so the list is laid out a single time with
        // its full contents.
        benefitsAdapter.notifyDataSetChanged();

        benefitsAdapter2 = new SubscriptionBenifitsAdapter(benefits2, this,2);

        SubscriptionBenifitsModel existbenefit_1 = new SubscriptionBenifitsModel();
        existbenefit_1.setTitle(getString(R.string.extend_free_ship));
        // Uses the same getFst() value as the first list, read from the same session vendor.
        existbenefit_1.setDetail(String.format(getString(R.string.extend_free_ship_desc), String.valueOf(appSession.vendor.getFst())));
        benefits2.add(existbenefit_1);

        SubscriptionBenifitsModel existbenefit_2 = new SubscriptionBenifitsModel();
        existbenefit_2.setTitle(getString(R.string.partner_offers));
        existbenefit_2.setDetail(getString(R.string.extra_partner_offer_detail));
        benefits2.add(existbenefit_2);

        SubscriptionBenifitsModel existbenefit_3 = new SubscriptionBenifitsModel();
        existbenefit_3.setTitle(getString(R.string.priority_delivery));
        existbenefit_3.setDetail(getString(R.string.priority_delivery_extra));
        benefits2.add(existbenefit_3);

        benefitsAdapter2.notifyDataSetChanged();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The FAQ adapter wraps faqItems while it is still empty; the list is filled further down
        // and then notified.
        mRecyclerView.setAdapter(new FAQSectionListAdapter(faqItems));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // Pull-to-refresh is handled by SubscriptionRefreshListener, which is given this activity.
        mSwipeRefreshLayout.setOnRefreshListener(new SubscriptionRefreshListener(this));

        // The shimmer placeholder is made visible before the plans request goes out; nothing in
        // this class hides it again.
        mShimmerPlan.setVisibility(View.VISIBLE);
        subscriptionApi.getPlans().enqueue(new SubscriptionPlansCallback(this));

        // verifyLocality runs alongside the plans request. Both are asynchronous, so their
        // responses can arrive in either order.
        verifyLocality();

        List<FAQSection> sections = new ArrayList<>();

        // Exactly one section is built, with id 1, and it holds five FAQs with ids 1 to 5, all
        // taken from string resources.
        FAQSection section = new FAQSection();
        section.setId(1);
        section.setName(getString(R.string.key_faqs));

        List<FAQ> faqList = new ArrayList<>();

        FAQ faq1 = new FAQ();
        faq1.setQuestion(getString(R.string.subscription_faq_1));
        faq1.setAnswer(getString(R.string.subscription_faq_1_answer));
        faq1.setId(1);

        FAQ faq2 = new FAQ();
        faq2.setQuestion(getString(R.string.subscription_faq_2));
        faq2.setAnswer(getString(R.string.subscription_faq_2_answer));
        faq2.setId(2);

        FAQ faq3 = new FAQ();
        faq3.setQuestion(getString(R.string.subscription_faq_3));
        faq3.setAnswer(getString(R.string.subscription_faq_3_answer));
        faq3.setId(3);

        FAQ faq4 = new FAQ();
        faq4.setQuestion(getString(R.string.subscription_faq_4));
        faq4.setAnswer(getString(R.string.subscription_faq_4_answer));
        faq4.setId(4);

        FAQ faq5 = new FAQ();
        faq5.setQuestion(getString(R.string.subscription_faq_5));
        faq5.setAnswer(getString(R.string.subscription_faq_5_answer));
        faq5.setId(5);

        faqList.add(faq1);
        faqList.add(faq2);
        faqList.add(faq3);
        faqList.add(faq4);
        faqList.add(faq5);

        section.setFaqs(faqList);

        sections.add(section);

        // Flatten sections into a header followed by its questions; the last question of a section shows no divider
        faqItems.clear();
        for (FAQSection faqSection : sections) {
            faqItems.add(faqSection.getName());
            // Worked case: one section with five FAQs turns faqItems into six entries, [section
            // name, faq1, faq2, faq3, faq4, faq5]. Only faq5 matches i == 4 and gets
            // setShowDivider(false). Names are Strings and questions are FAQ objects, so the list
            // mixes both types.
            int faqSectionSize = faqSection.getFaqs().size();
            for (int i = 0; i < faqSectionSize; i++) {
                faqItems.add(faqSection.getFaqs().get(i));
                if (i == faqSectionSize - 1) {
                    faqSection.getFaqs().get(i).setShowDivider(false);
                }
            }
        }
        // A single notify after the loop, because the adapter was attached while faqItems was
        // empty.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The toolbar up arrow is consumed here. Every other menu item falls through to the
            // superclass.
            navigateUpOrFinish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // flowType 13 acts as a shared flag that tells this page to close when it becomes
        // visible; it is reset to 0 afterwards so later visits stay open.
        if (appSession.flowType == 13) {
            // finish() does not stop this method, so the flag reset below and the analytics calls
            // still run on this pass.
            finish();
            appSession.flowType = 0;
        }

        AppController.getInstance().trackScreen("SubscriptionMainPage");

        CrashReporter.getInstance().logMessage("Subscription Main Screen View");
        AppController.getInstance().trackSearch("SubscriptionMainPage");

        AppController controller = AppController.getInstance();
        HashMap<String, Object> map = new HashMap<>();
        // The "city" value sent with the event is the session vendor's name.
        map.put("city", AppSession.initialize(controller).vendor.getName());
        controller.cleverTap.pushEvent("Membership page visited", map);
    }

    /**
     * Sends coordinates to the vendor detail endpoint. A logged-in customer's stored "lat,lon" is
     * preferred, and prefs coordinates are used otherwise.
     */
    public void verifyLocality(){
        JsonObject params = new JsonObject();
        if(appSession.prefs.isLoggedIn()){
            // Expects "lat,lon". Missing or malformed coordinates fall back to the latitude and
            // longitude stored in prefs.
            String locationCoordinates = appSession.customer.getLocation_coordinates();
            // A null location becomes an empty array, so coordinates[0] throws and the catch falls
            // back. "12.97,77.59" gives lat "12.97" and lon "77.59", and any parts after the
            // second are ignored. "12.97" alone fails at coordinates[1], and "abc,77" fails in
            // parseDouble.
            String[] coordinates = locationCoordinates == null ? new String[0] : locationCoordinates.split(",");

            try {
                String lat =  coordinates[0];
                String lon =  coordinates[1];

                double latitude = Double.parseDouble(lat);
                double longitude = Double.parseDouble(lon);

                // Each parsed double is re-rendered as a string, so the request carries string
                // values, e.g. "12.97", rather than the raw stored text.
                params.addProperty("latitude", "" + latitude);
                params.addProperty("longitude", "" + longitude);
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                params.addProperty("latitude", "" + appSession.prefs.getLatitude());
                params.addProperty("longitude", "" + appSession.prefs.getLongitude());
            }
        }else{
            params.addProperty("latitude", "" + appSession.prefs.getLatitude());
            params.addProperty("longitude", "" + appSession.prefs.getLongitude());
        }

        // The call is kept in the field and then enqueued. Its callbacks run on this activity and
        // touch its adapters and session.
        call = subscriptionApi.getVendorDetail(params);
        call.enqueue(new ResponseCallback<ResponseBody>() {

            @Override public void onFailMessage(String message) {
                CrashReporter.getInstance().logMessage("Locality Not Verified");
            }

            @Override public void onErrorMessage(String message, boolean showRetry) {
                if(showRetry){
                    // The retry hint is appended directly to the server message when the callback
                    // asks for a retry.
                    message = message + "Retry once your connection is back";
                }

                Toast.makeText(SubscriptionMainPage.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override public void onSuccessObject(JSONObject jsonObject) {
                CrashReporter.getInstance().logMessage("Locality Verified");

                Gson jsonParser = new Gson();
                // Gson maps the whole response object onto Vendor. The store-selection event below
                // is tracked only when the result is non-null.
                Vendor vendor = jsonParser.fromJson(jsonObject.toString(), Vendor.class);
                if(vendor != null) {
                    AppController.getInstance().trackEvent("User", "Store Selected",
                            vendor.getName());
                }

                // When flowType is 4 the fetched vendor is discarded and the session vendor
                // stays the same.
                if(appSession.flowType != 4){
                    // The vendor is saved to prefs and also set on the in-memory session, so later
                    // screens that read either one see it. Both benefit adapters are then
                    // notified.
                    appSession.prefs.saveVendor(vendor);
                    appSession.vendor = vendor;
                    benefitsAdapter.notifyDataSetChanged();
                    benefitsAdapter2.notifyDataSetChanged();
                }
            }

            @Override public void logError(String error) {
                // The base logging runs first, then the locality failure is recorded.
                super.logError(error);
                CrashReporter.getInstance().logMessage("Locality Failed");
            }
        });
    }
}
