/*
 * Robolectric tests that drive the delivered-order rating flow end to end through AppRun's start,
 * toHome, signedInWithOrders and server calls. Each test opens order history from the home drawer,
 * marks an order delivered, reloads the list and rates the order. They then check the stored
 * rating, the complaint options, the store prompt and the invite-friends screen. The helpers wait
 * on dialog and fragment state before acting, and the order in which prompt answers are given
 * decides what the next high rating leads to.
 */
package app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.OrderHistoryActivity;
import com.selbevan.mart.fragments.CustomerComplaintFragment;
import com.selbevan.mart.fragments.RefferFriend;

import java.util.List;

import app.api.ApiClient;
import app.api.ApiService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * After delivery the next screen asks for a rating; 5 stars are saved, 1 star with an option leads to
 * the complaint. After 5 stars the app asks for a store rating itself (this phone has no Play Store): yes opens the
 * store page; later or no lead the next 5 stars to inviting friends.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingJobTest {

    @Test
    public void ratesDeliveredOrders() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            // Three orders are seeded, one per array, and their ids come back in that order.
            List<Integer> ids = run.signedInWithOrders(home, new int[]{102, 103}, new int[]{105}, new int[]{107});
            AppRun.runQueuedWork(); // the system runs BackgroundService: the feedback options are kept
            run.server.setOrderStatus(ids.get(0), "delivered");

            home.navigationView.getMenu().performIdentifierAction(R.id.nav_my_orders, 0); // the drawer's orders row
            OrderHistoryActivity history = run.next(home);
            // The dialog opens without any tap for the delivered first order, so the test waits
            // until RatingDialog.instance exists and is showing.
            AppRun.waitFor(() -> RatingDialog.instance != null && RatingDialog.instance.dialog != null && RatingDialog.instance.dialog.isShowing());
            RatingDialog rating = RatingDialog.instance;
            // The date label is either a relative day or two digits, a three-letter word and four
            // digits.
            assertTrue(rating.dateText.getText().toString().matches("Today|Tomorrow|\\d\\d \\w{3} \\d{4}"));
            rating.ratingBar.setRating(5);
            rating.submitButton.performClick();
            AppRun.waitFor(() -> !rating.dialog.isShowing());
            ApiService api = ApiClient.getInstance().retrofit.create(ApiService.class);
            // The rating is read back from the server's order detail, so this checks that the
            // submit reached the API and not just the dialog.
            assertEquals(5, AppRun.data(api.getOrderDetail(ids.get(0))).get("rating").getAsInt());
            // No Play Store on this phone: the app asks itself; later.
            storePrompt().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

            // The second order is rated from its row in the list: 1 star and an option.
            run.server.setOrderStatus(ids.get(1), "delivered");
            history.loadOrders(true);
            // The wait ends only once the reloaded list holds three orders and the second one can
            // be rated.
            AppRun.waitFor(() -> history.orders.size() == 3 && history.orders.get(1).getCanRate() == 1);
            View bar = AppRun.row(history.mRecyclerView, R.id.mRecyclerView, 1).findViewById(R.id.order_rating_bar);
            // A single ACTION_UP touch at (5, 5) on the row's bar opens the rating dialog.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
            RatingDialog second = RatingDialog.instance;
            assertTrue(second.dialog.isShowing());
            second.ratingBar.setRating(1);
            second.submitButton.performClick(); // shows the options
            // Option row 1 is the one the complaint screen receives; the assertion below expects
            // its id list to be "Damage".
            AppRun.row(second.feedbackList, R.id.feedback_recycler_view, 1).findViewById(R.id.checkbox).performClick(); // damaged items
            second.submitButton.performClick();
            AppRun.waitFor(() -> history.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CustomerComplaintFragment));
            CustomerComplaintFragment complaint = (CustomerComplaintFragment) history.getSupportFragmentManager().getFragments()
                    .stream().filter(f -> f instanceof CustomerComplaintFragment).findFirst().get();
            AppRun.waitFor(() -> complaint.feedbackIdList.size() > 0);
            assertEquals(List.of("Damage"), complaint.feedbackIdList);

            // Asked later: the next 5 stars offer inviting friends instead.
            rateFive(run, history, ids.get(2), 0);
            // Because the earlier prompt was answered "later", this third high rating leads to
            // invite-friends instead of the store prompt.
            invitesFriends(history);
        } finally {
            run.stop();
        }
    }

    @Test
    public void storePromptOpensTheStoreOrIsNeverShownAgain() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            List<Integer> ids = run.signedInWithOrders(home, new int[]{102, 103}, new int[]{105, 107}, new int[]{201, 202});
            AppRun.runQueuedWork();
            home.navigationView.getMenu().performIdentifierAction(R.id.nav_my_orders, 0);
            OrderHistoryActivity history = run.next(home);
            AppRun.waitFor(() -> history.orders.size() == 3);

            // ids.get(0) is rated at row 2, ids.get(1) at row 1 and ids.get(2) at row 0, so the
            // list shows the seeded orders in reverse.
            rateFive(run, history, ids.get(0), 2);
            storePrompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // yes
            AppRun.idle();
            // "Yes" starts an intent whose data is the store details link built from the app's
            // package name.
            assertEquals("market://details?id=" + history.getPackageName(), shadowOf(history).getNextStartedActivity().getDataString());

            rateFive(run, history, ids.get(1), 1);
            storePrompt().getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // no
            // After "no", the next 5-star rating goes to invite-friends and no store prompt
            // follows.
            rateFive(run, history, ids.get(2), 0);
            invitesFriends(history);
            assertNull(AppRun.dialog()); // the rating dialog was the last one shown
        } finally {
            run.stop();
        }
    }

    /** The app's own store prompt, shown after a high rating when the store's review can't be had. */
    static AlertDialog storePrompt() throws Exception {
        AppRun.waitFor(() -> AppRun.dialog() != null && AppRun.dialog().isShowing());
        AlertDialog prompt = AppRun.dialog();
        // The title check tells the store prompt apart from any other dialog that happens to be
        // the latest.
        assertEquals(prompt.getContext().getString(R.string.enjoying_appname),
                ((TextView) prompt.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return prompt;
    }

    /** After a high rating that asks no store review: the invite-friends screen. */
    static void invitesFriends(OrderHistoryActivity history) throws Exception {
        AppRun.waitFor(() -> history.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RefferFriend));
        assertTrue(history.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RefferFriend));
    }

    /** The shop delivers the order at row position of the list; the person rates it 5 stars from its row. */
    static void rateFive(AppRun run, OrderHistoryActivity history, int id, int position) throws Exception {
        run.server.setOrderStatus(id, "delivered");
        history.loadOrders(true);
        // The wait keeps the touch from reaching the row before the reloaded list marks the order
        // as rateable.
        AppRun.waitFor(() -> history.orders.get(position).getCanRate() == 1);
        View bar = AppRun.row(history.mRecyclerView, R.id.mRecyclerView, position).findViewById(R.id.order_rating_bar);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        RatingDialog rating = RatingDialog.instance;
        rating.ratingBar.setRating(5);
        rating.submitButton.performClick();
        // Returning only after the dialog closes lets callers look for the prompt or fragment that
        // follows.
        AppRun.waitFor(() -> !rating.dialog.isShowing());
    }
}
