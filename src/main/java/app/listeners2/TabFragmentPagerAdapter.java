package app.listeners2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selbevan.mart.models.ComplaintSingleModel;

import app.session.AppSession;

import java.util.ArrayList;

/**
 * Pages and titles are added by the caller and must stay the same length, since getPageTitle
 * indexes titles with the page position.
 */
public class TabFragmentPagerAdapter
        extends androidx.fragment.app.FragmentStatePagerAdapter {
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();

    public TabFragmentPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    /**
     * Appends a page with its tab title. The page's arguments carry its 1-based screen number
     * (under AppSession.complainScreenNumberKey) and the complaint it shows (under "data_bundle"),
     * which is where the complaint fragments read them.
     */
    public void addFragment(Fragment fragment, String title, int screenNumber, ComplaintSingleModel data) {
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putInt(AppSession.complainScreenNumberKey, screenNumber);
        args.putSerializable("data_bundle", data);
        fragment.setArguments(args);
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
