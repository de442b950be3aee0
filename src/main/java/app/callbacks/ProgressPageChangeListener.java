/*
 * Drives the complaint progress bar from the pager: during any scroll the bar shows the current
 * page index plus one, so page 0 reads 1 of N.
 */
package app.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.selbevan.mart.fragments.CustomerComplaintFragment;

public class ProgressPageChangeListener implements ViewPager.OnPageChangeListener {
    public final CustomerComplaintFragment fragment;

    public ProgressPageChangeListener(CustomerComplaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While scrolling, position is the page at the left edge, so midway from index 1 to 2 the
        // bar still shows 2.
        fragment.progressBar.setProgress(position + 1);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
