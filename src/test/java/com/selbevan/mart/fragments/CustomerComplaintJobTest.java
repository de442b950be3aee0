/*
 * Files a complaint on a delivered order. A signed-in customer opens order history from the
 * drawer, taps need help and says the order arrived, which brings up a five-page complaint
 * fragment. Page 0 is answered No, page 1 records damaged items with a gallery and a camera photo
 * and a comment, pages 2 and 3 are answered No, and page 4 submits. Closing the sorry fragment
 * makes the list reload until the order carries a nonzero complaint ticket id.
 */
package com.selbevan.mart.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.OrderHistoryActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** "Report a problem" on a delivered order: damaged items with a gallery and a camera photo, No elsewhere, sent. */
@RunWith(RobolectricTestRunner.class)
public class CustomerComplaintJobTest {

    @Test
    public void reportsDamagedItemsWithPhotosAndComment() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            // The first returned order id is the one marked delivered and complained about below.
            int orderId = run.signedInWithOrders(home, new int[]{102, 103}).get(0);
            run.server.setOrderStatus(orderId, "delivered");
            home.navigationView.getMenu().performIdentifierAction(R.id.nav_my_orders, 0); // the drawer's orders row
            OrderHistoryActivity history = run.next(home);
            AppRun.waitFor(() -> AppRun.count(history, R.id.mRecyclerView) == 1);
            android.view.View row = AppRun.row(history.mRecyclerView, R.id.mRecyclerView, 0);
            row.findViewById(R.id.need_help).performClick();
            row.findViewById(R.id.radioButtonYes).performClick(); // it was delivered
            AppRun.idle();

            CustomerComplaintFragment complaint = (CustomerComplaintFragment) history.getSupportFragmentManager().getFragments()
                    .stream().filter(f -> f instanceof CustomerComplaintFragment).findFirst().get();
            // The pager's adapter is set later, so wait until it exists and holds all five pages.
            AppRun.waitFor(() -> complaint.prefs != null && complaint.prefs.getCount() == 5);
            assertEquals("Missing", complaint.feedbackIdList.get(0));
            page(complaint, 0).radioButtonNo.performClick();
            AppRun.idle();
            // Answering No on a page moves the pager on to the next one.
            assertEquals(1, complaint.mViewPager.getCurrentItem());

            CustomerComplaintInnerDetails damage = page(complaint, 1);
            damage.radioButtonYes.performClick();
            pickPhoto(history, damage, 0, false);
            pickPhoto(history, damage, 1, true);
            // Each picked photo adds one token to the page, so two photos give two tokens.
            assertEquals(2, damage.imageTokens.size());
            damage.etComments.setText("Both packs arrived torn");
            damage.btnNext.performClick();
            AppRun.idle();
            page(complaint, 2).radioButtonNo.performClick();
            AppRun.idle();
            page(complaint, 3).radioButtonNo.performClick();
            AppRun.idle();
            assertEquals(4, complaint.mViewPager.getCurrentItem());
            ((ComplaintServiceOtherFragment) complaint.prefs.getItem(4)).btnSubmit.performClick();

            AppRun.waitFor(() -> history.getSupportFragmentManager().findFragmentByTag("sorryFragment") != null);
            SorryPageFragment sorry = (SorryPageFragment) history.getSupportFragmentManager().findFragmentByTag("sorryFragment");
            assertNotNull(sorry);
            sorry.getView().findViewById(R.id.ivCancel).performClick(); // the list hears broadcastRefresh and reloads
            // Waits until the reloaded list holds the single order with its ticket id set.
            AppRun.waitFor(() -> history.orders.size() == 1 && history.orders.get(0).getComplaintTicketId() != 0);
            assertNotEquals(0, history.orders.get(0).getComplaintTicketId());
        } finally {
            run.stop();
        }
    }

    /**
     * Returns the detail page at a pager position, cast to the detail type; here only positions 0
     * to 3 are used.
     */
    private static CustomerComplaintInnerDetails page(CustomerComplaintFragment complaint, int position) {
        return (CustomerComplaintInnerDetails) complaint.prefs.getItem(position);
    }

    /** Ticks the item, taps its photo control and plays the picker's choice and the camera or gallery app. */
    private static void pickPhoto(Activity host, CustomerComplaintInnerDetails page, int item, boolean camera) throws Exception {
        android.view.View row = AppRun.row(page.getView(), R.id.recylerview_issue_items, item);
        row.findViewById(R.id.checkbox).performClick();
        row.findViewById(R.id.tv_upload).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // In the chooser, item 0 is the camera and item 1 the gallery.
        shadowOf(choose).clickOnItem(camera ? 0 : 1);
        ShadowActivity.IntentForResult toPicker = shadowOf(host).getNextStartedActivityForResult();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker.intent).setup().get();
        ShadowActivity.IntentForResult toApp = shadowOf(picker).getNextStartedActivityForResult();
        // A gallery pick uses a file in the picker's cache directory; the camera branch below
        // replaces it with the path the picker asked the camera to write.
        File image = new File(picker.getCacheDir(), "picked" + item + ".png");
        Intent answer = null;
        if (camera) {
            // The camera writes to the EXTRA_OUTPUT uri and returns no data, so the answer intent
            // stays null.
            image = new File(((Uri) toApp.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        } else {
            answer = new Intent().setData(Uri.fromFile(image));
        }
        // Writes a real 16 by 16 PNG, so the chosen path holds actual image data.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", image);
        // Results go back in order: first the camera or gallery app's result to the picker, then
        // whatever result the picker set, to the host.
        shadowOf(picker).receiveResult(toApp.intent, Activity.RESULT_OK, answer);
        shadowOf(host).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Waits for one token per photo so far: one after item 0, two after item 1.
        AppRun.waitFor(() -> page.imageTokens.size() == item + 1);
    }
}
