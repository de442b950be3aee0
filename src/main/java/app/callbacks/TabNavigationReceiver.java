/*
 * Moves the complaint pager one page forward or back when a broadcast's "broadcastMsg" extra is
 * "next" or "back" (in any case). On next, it shows a tinted, fully opaque check on the current
 * tab, resets the tint of the later tabs, then advances. On back, it resets the current tab's tint
 * and steps back. It uses the tabViews list that ComplaintLoadCallback fills in tab order, indexed
 * by the pager's current item.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.selbevan.mart.R;
import com.selbevan.mart.fragments.CustomerComplaintFragment;
import com.google.android.material.tabs.TabLayout;

public class TabNavigationReceiver extends BroadcastReceiver {
    public final CustomerComplaintFragment fragment;

    public TabNavigationReceiver(CustomerComplaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Messages other than next and back are ignored.
        String msg = intent.getStringExtra("broadcastMsg");
        if (msg.equalsIgnoreCase("next")) {
            Drawable drawable = fragment.getResources().getDrawable(R.drawable.ic_check_black_24dp, null);
            if (drawable != null) {
                drawable.setTint(fragment.getResources().getColor(R.color.colorAccent));
                drawable.setAlpha(255);
                // Alpha 255 makes the check fully visible; ComplaintLoadCallback created it with
                // alpha 0.
                fragment.tabViews.get(fragment.mViewPager.getCurrentItem()).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            TabLayout.Tab tab = fragment.mTabLayout.getTabAt(fragment.mViewPager.getCurrentItem());
            tab.setCustomView(fragment.tabViews.get(fragment.mViewPager.getCurrentItem()));

            if (fragment.mViewPager.getCurrentItem() <= fragment.feedbackIdList.size()) {
                // Tabs after the current one get the span_color tint back, e.g. leaving index 1 of
                // 4 resets tabs 2 and 3.
                for (int i = fragment.mViewPager.getCurrentItem() + 1; i < fragment.feedbackIdList.size(); i++) {
                    Drawable drawable1 = fragment.getResources().getDrawable(R.drawable.ic_check_black_24dp, null);
                    if (drawable1 != null) {
                        drawable1.setTint(fragment.getResources().getColor(R.color.span_color));
                        fragment.tabViews.get(i).setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
                    }
                    TabLayout.Tab tab2 = fragment.mTabLayout.getTabAt(i);
                    tab2.setCustomView(fragment.tabViews.get(i));

                }
            }
            // Asking for an index past the last page leaves the pager on its last page.
            fragment.mViewPager.setCurrentItem(fragment.mViewPager.getCurrentItem() + 1);
        } else if (msg.equalsIgnoreCase("back")) {
            Drawable drawable = fragment.getResources().getDrawable(R.drawable.ic_check_black_24dp, null);
            if (drawable != null) {
                drawable.setTint(fragment.getResources().getColor(R.color.span_color));
                fragment.tabViews.get(fragment.mViewPager.getCurrentItem()).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            TabLayout.Tab tab3 = fragment.mTabLayout.getTabAt(fragment.mViewPager.getCurrentItem());
            tab3.setCustomView(fragment.tabViews.get(fragment.mViewPager.getCurrentItem()));
            // Going back from page 0 asks for -1, which the pager treats as page 0.
            fragment.mViewPager.setCurrentItem(fragment.mViewPager.getCurrentItem() - 1);
        }
    }
}
