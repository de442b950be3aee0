/*
 * Shows a walkthrough of exactly three pages, 0 to 2. Each is a new WalkThroughFragment whose
 * "walk_through_position" argument tells it which page it is.
 */
package app.listeners2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selbevan.mart.fragments.WalkThroughFragment;

//This is the ViewPager Adapter that display images in a pager (WalkThrough screen images)
public class WalkThroughPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    public WalkThroughPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager) {
        super(fragmentManager, 0);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        fragment = new WalkThroughFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("walk_through_position", position);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
