/*
 * Runs background work picked by the Intent action: fetching vendors, fetching feedback, or
 * flattening a category tree and saving it to AppSession. Requests go through startWork and share
 * one job id, so JobIntentService handles them one at a time on its worker thread. The fetch
 * actions only enqueue asynchronous Retrofit calls, so onHandleWork returns before any response
 * arrives. VendorListSaver or FeedbackListSaver then handle the response, with this service as
 * context.
 */
package com.selbevan.mart.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.selbevan.mart.models.Category;

import java.util.ArrayList;
import java.util.List;

import app.sync.FeedbackListSaver;
import app.sync.VendorListSaver;
import app.api.ApiClient;
import app.api.ApiService;
import app.session.AppSession;

public class BackgroundService extends JobIntentService
{
    private static final int JOB_ID = 1000;

    public static final int DEFAULT_VALUE = 0x00;

    /**
     * Enqueues the given work for this service. If the service is already
     * performing a task the work will be queued.
     *
     * @see JobIntentService#enqueueWork(Context, ComponentName, int, Intent)
     */
    public static void startWork(@NonNull Context context, @NonNull Intent work)
    {
        ComponentName componentName = new ComponentName(context, BackgroundService.class);
        // Every request uses the same JOB_ID, as JobIntentService expects one id per service
        // class.
        JobIntentService.enqueueWork(context, componentName, JOB_ID, work);
    }

    @Override
    public void onHandleWork(Intent intent)
    {
        final String action = intent.getAction();
        if (ACTION_FETCH_VENDOR_LIST.equals(action))
        {
            // Fetching all vendors
            ApiService apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
            apiService.getVendors().enqueue(new VendorListSaver(this));
        }
        else if (ACTION_FETCH_FEEDBACK_LIST.equals(action))
        {
            // Fetching all feedback
            ApiService apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
            apiService.getFeedbacks().enqueue(new FeedbackListSaver(this));
        }
        else if (ACTION_SAVE_FLAT_CATEGORY_LIST.equals(action))
        {
            // Unchecked cast of the Serializable extra; a missing extra yields null and the action
            // is dropped.
            List<Category> rootCategories = (List<Category>) intent.getSerializableExtra(EXTRA_CATEGORY_LIST);
            if (rootCategories == null) return;

            // The copy keeps the saved list independent of the recursion's return value.
            List<Category> flatCategories = new ArrayList<>(flattenCategories(rootCategories));
            // If no session is available, saving is silently skipped.
            AppSession appSession = AppSession.initialize(this);
            if (appSession != null) {
                appSession.savePrefVendorFlatCategory(flatCategories);
            }
        }

    }

    private static final String ACTION_FETCH_VENDOR_LIST = "com.selbevan.mart.service.action.getAllVendors";
    private static final String ACTION_FETCH_FEEDBACK_LIST = "com.selbevan.mart.service.action.getAllFeedback";


    private static final String ACTION_SAVE_FLAT_CATEGORY_LIST = "com.selbevan.mart.service.action.saveFlatCategoryList";
    private static final String EXTRA_CATEGORY_LIST = "category_list";


    /*
    Recursive method to flatten out the root categories and its sub categories
     */
    public final List<Category> flattenCategories(List<Category> rootCategories) {
        // Builds a post-order list in which each parent follows all of its descendants. For A with
        // children B and C, where C has child D, the result is B, D, C, A.
        List<Category> flattened = new ArrayList<>();
        if (rootCategories != null) {
            for (Category c : rootCategories) {
                // An empty subcategory list is treated like null, so such a parent is added as a
                // leaf.
                if (c.getSubCategory() != null && c.getSubCategory().size() != 0) {
                    // Parent contains children
                    flattened.addAll(flattenCategories(c.getSubCategory()));
                    // Clears the children on the input object itself, so the caller's tree is
                    // flattened in place and each category appears once, with no nested copies.
                    c.setSubCategory(null);
                    flattened.add(c);
                } else {
                    // Leaf category is added as it is
                    flattened.add(c);
                }
            }
        }
        return flattened;
    }
}
