/*
 * Builds one ProductDetailSliderFragment per product image. Every page gets the full image list,
 * the code and showDetails, with null taken as false.
 */
package app.listeners2;

import androidx.fragment.app.Fragment;

import com.selbevan.mart.fragments.ProductDetailSliderFragment;

import java.util.List;

//This is the ViewPager Adapter that display images in a pager (ProductDetail images)
public class ProductDetailPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    public List<String> images;
    public String title;
    public String subtitle;
    public String code;
    public Boolean showDetails;

    public ProductDetailPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager, List<String> images, String title, String subtitle, String code, Boolean showDetails) {
        super(fragmentManager, 0);

        this.images = images;
        this.title = title;
        this.subtitle = subtitle;
        this.code = code;
        this.showDetails = showDetails;
    }

    @Override
    public int getCount() {
        return (images != null ? images.size() : 0);
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment;

        // Only page 0 carries the subtitle. Page 1 keeps the title with an empty subtitle, and
        // later pages get a null title, e.g. with three images pages 0, 1 and 2 get
        // title+subtitle, title, neither.
        if (position == 0) {
            String image_url = images.get(position);
            fragment = ProductDetailSliderFragment.newInstance(image_url, title, images, subtitle, code, showDetails != null ? showDetails : false);
        } else {
            if (position == 1) {
                String image_url = images.get(position);
                fragment = ProductDetailSliderFragment.newInstance(image_url, title, images, "", code, showDetails != null ? showDetails : false);
            } else {
                String image_url = images.get(position);
                fragment = ProductDetailSliderFragment.newInstance(image_url, null, images, "", code, showDetails != null ? showDetails : false);
            }
        }

        return fragment;
    }
}
