/*
 * Supplies one HomeSliderPagerFragment per home slider, passing the slider and its index as
 * fragment arguments.
 */
package app.listeners2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selbevan.mart.fragments.HomeSliderPagerFragment;
import com.selbevan.mart.models.Slider;

import java.util.List;

//This is the ViewPager Adapter that display images in a pager (home sliders)
public class HomeSliderPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    /**
     * A null list gives zero pages.
     */
    public List<Slider> sliders;

    public HomeSliderPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager, List<Slider> sliders) {
        super(fragmentManager, 0);

        this.sliders = sliders;
    }

    @Override
    public int getCount() {
        return (sliders != null ? sliders.size() : 0);
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment;

        // A position inside the list passes that slider and its own index.
        if (position < sliders.size()) {
            Slider slider = sliders.get(position);
            fragment = new HomeSliderPagerFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("slider", slider);
            bundle.putInt("slider_position", position);
            fragment.setArguments(bundle);
        } else {
            // A position at or past the size falls back to the slider one place earlier and passes
            // that earlier index.
            Slider slider = sliders.get(position - 1);
            fragment = new HomeSliderPagerFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("slider", slider);
            bundle.putInt("slider_position", position - 1);
            fragment.setArguments(bundle);
        }

        return fragment;
    }
}
