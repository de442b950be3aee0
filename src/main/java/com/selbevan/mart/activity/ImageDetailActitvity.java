/*
 * Shows a set of images in a swipeable pager with a worm-dots page indicator. onCreate reads the
 * image strings from the intent extra "image_lists" and drops the first entry when it repeats the
 * second. It then gives the list to an ImagePagerAdapter on the ViewPager and attaches the
 * indicator to that pager. Closing goes through onBackPressed, which only defers to the base
 * activity.
 */
package com.selbevan.mart.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.util.ArrayList;

import app.listeners2.ImagePagerAdapter;

public class ImageDetailActitvity extends BaseActivity {

    @BindView(2131363107)
    public ViewPager mPager;
    public ArrayList<String> imageLists;
    public ImagePagerAdapter imageAdapter;
    @BindView(2131362332)
    public WormDotsIndicator mDotsIndicator;

    @BindView(2131362770)
    public ImageView ivClose;

    @OnClick()
    public void closeActivity() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558439);
        ButterKnife.bind(this, this.getWindow().getDecorView());
        // getStringArrayListExtra returns null when the extra is absent, and the next check calls
        // size() on the list. A caller must therefore always put "image_lists" in the intent.
        imageLists = getIntent().getStringArrayListExtra("image_lists");
        // The first two entries can be the same image; show it only once
        if (imageLists.size() > 1 && imageLists.get(0).equalsIgnoreCase(imageLists.get(1))) {
            // Example: ["a.jpg", "A.JPG", "b.jpg"] matches because the comparison ignores case.
            // Index 0 is removed, leaving two pages. The size() > 1 guard keeps a one-image list
            // from reading index 1.
            imageLists.remove(0);
        }
        // The adapter receives the same list object after the removal, so it pages over the
        // trimmed list.
        imageAdapter = new ImagePagerAdapter(this, imageLists);
        mPager.setAdapter(imageAdapter);
        // The indicator is attached after the adapter is set, so the pager already has its pages
        // when the dots attach.
        mDotsIndicator.setViewPager(mPager);
        imageLists.size();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

        super.onSaveInstanceState(outState, outPersistentState);
    }
}
