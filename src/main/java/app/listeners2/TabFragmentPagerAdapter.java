package app.listeners2;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Pages and titles are added by the caller and must stay the same length, since getPageTitle
 * indexes titles with the page position.
 */
public class TabFragmentPagerAdapter
        extends m.q.a.g0 {
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();

    public TabFragmentPagerAdapter(m.q.a.y_2 fragmentManager, int behavior) {
        super(fragmentManager, behavior);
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
