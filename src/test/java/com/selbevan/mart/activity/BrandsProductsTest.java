/*
 * Builds BrandsProducts under Robolectric and checks two things: its content frame holds one
 * inflated view, and the fixed number 2131558428 resolves to a layout resource.
 */
package com.selbevan.mart.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The brands screen inflates its layout by the numeric id written in the code. */
@RunWith(RobolectricTestRunner.class)
public class BrandsProductsTest {

    @Test
    public void inflatesItsLayoutByPinnedId() {
        BrandsProducts activity = Robolectric.buildActivity(BrandsProducts.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // One child under android.R.id.content means setContentView put a single layout root
        // there.
        assertEquals(1, content.getChildCount());
        // Resource ids are assigned when resources are built, so adding or removing resources can
        // move this number off a layout and fail here.
        assertEquals("layout", activity.getResources().getResourceTypeName(2131558428));
    }
}
