/*
 * Handles the response that loads a customer complaint and builds the fragment's tabbed pager from
 * it. onPreParse parses the JSON into the fragment's model, records each tag title in
 * feedbackIdList and creates one page per tag. It then links the tab layout to the pager and gives
 * each tab a custom text view with a hidden check icon, which TabNavigationReceiver later tints.
 * The error, failure-message, failure-detail and call-failure paths hide the API progress bar.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selbevan.mart.R;
import com.selbevan.mart.fragments.ComplaintServiceOtherFragment;
import com.selbevan.mart.fragments.CustomerComplaintFragment;
import com.selbevan.mart.fragments.CustomerComplaintInnerDetails;
import com.selbevan.mart.models.ComplaintSingleModel;
import com.selbevan.mart.models.CustomerComplaintModel;
import com.selbevan.mart.models.Tag;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.api.ResponseCallback;
import app.listeners2.TabFragmentPagerAdapter;
import okhttp3.ResponseBody;

public class ComplaintLoadCallback extends ResponseCallback<ResponseBody> {
    public final CustomerComplaintFragment fragment;

    public ComplaintLoadCallback(CustomerComplaintFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Left empty, so an unauthorized response neither shows a message nor hides the API progress
     * bar.
     */
    @Override
    public void onUnauthorized() {

    }

    @Override
    public void logError(String message) {
        super.logError(message);
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
        fragment.progressBarApi.setVisibility(View.GONE);
    }


    @Override
    public void onFailMessage(String message) {
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
        fragment.progressBarApi.setVisibility(View.GONE);
    }

    @Override
    public void onFailDetails(String result, String message) {
        fragment.progressBarApi.setVisibility(View.GONE);
    }

    @Override
    public void onPreParse(JSONObject response) {
        Type type = new com.google.gson.reflect.TypeToken<CustomerComplaintModel>() {
        }.getType();
        // Gson maps the response, through its string form, onto the fragment's model, which the
        // pages built below read from.
        fragment.model = (CustomerComplaintModel) new com.google.gson.Gson().fromJson(response.toString(), type);
        List<Tag> tags = fragment.model.getData().tags;
        // When the tags list is null, no pager adapter, touch listeners or page listener are set
        // up.
        if (tags != null) {
            for (Tag tag : tags) {
                fragment.feedbackIdList.add(tag.getTitle());
            }
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; the other
            // pages stay at started.
            fragment.prefs = new TabFragmentPagerAdapter(fragment.getActivity().getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            fragment.mViewPager.setAdapter(fragment.prefs);
            // The maximum equals the tag count, and ProgressPageChangeListener sets position + 1,
            // so with 4 tags page index 3 gives 4 of 4.
            fragment.progressBar.setMax(fragment.feedbackIdList.size());
            for (int index = 0; index < fragment.feedbackIdList.size(); index++) {
                ComplaintSingleModel complaintSingleModel = new ComplaintSingleModel();
                complaintSingleModel.setTag(fragment.model.getData().tags.get(index));
                // Every page gets the same order items and order id; only the tag differs.
                complaintSingleModel.setProductList((ArrayList) fragment.model.data.order_items);
                complaintSingleModel.setOrderId(fragment.orderId);
                Fragment fragment1;
                // A tag titled "other" (in any case) gets the free-text service page; every other
                // tag gets the item-based details page.
                if (fragment.feedbackIdList.get(index).equalsIgnoreCase("other")) {
                    fragment1 = new ComplaintServiceOtherFragment();

                } else {
                    fragment1 = new CustomerComplaintInnerDetails();
                }
                // The third argument is index + 1, so the first page gets 1.
                fragment.prefs.addFragment(fragment1, fragment.feedbackIdList.get(index), index + 1, complaintSingleModel);
            }
            fragment.prefs.notifyDataSetChanged();
            fragment.mTabLayout.setupWithViewPager(fragment.mViewPager);
            // Child 0 of a TabLayout is its tab strip; each tab view gets ConsumeTouchListener,
            // which swallows every touch, so tapping a tab does not select it.
            LinearLayout tabStrip = ((LinearLayout) fragment.mTabLayout.getChildAt(0));
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setOnTouchListener(new ConsumeTouchListener(fragment));
            }
            fragment.mViewPager.addOnPageChangeListener(new ProgressPageChangeListener(fragment));
        }
        // Tab i gets a custom view showing title i, and tabViews keeps these views in tab order so
        // TabNavigationReceiver can find them by pager index.
        for (int i = 0; i < fragment.feedbackIdList.size(); i++) {
            String name = fragment.feedbackIdList.get(i);
            TextView tabOne = (TextView) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.tab_incomplete_layout, null);
            tabOne.setText(name);
            // mutate() gives this icon its own state, so alpha 0 hides the check here without
            // changing other drawables from the same resource.
            Drawable drawable = fragment.getResources().getDrawable(R.drawable.ic_check_black_24dp).mutate();
            drawable.setAlpha(0);
            drawable.setTint(fragment.getResources().getColor(R.color.span_color));
            tabOne.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            fragment.tabViews.add(tabOne);
            TabLayout.Tab tab = fragment.mTabLayout.getTabAt(i);
            tab.setCustomView(tabOne);
        }
        fragment.progressBarApi.setVisibility(View.GONE);

    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        super.onFailure(call, t);
        fragment.progressBarApi.setVisibility(View.GONE);
    }
}
