package app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.OrderHistoryActivity;
import com.selbevan.mart.fragments.CustomerComplaintFragment;

import java.util.List;

import app.api.ApiClient;
import app.api.ApiService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13: after delivery the next screen asks for a rating; 5 stars are saved, 1 star with an option leads to the complaint. */
@RunWith(RobolectricTestRunner.class)
public class RatingJobTest {

    @Test
    public void ratesDeliveredOrders() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            List<Integer> ids = run.signedInWithOrders(home, new int[]{102, 103}, new int[]{105});
            AppRun.runQueuedWork(); // the system runs BackgroundService: the feedback options are kept
            run.server.setOrderStatus(ids.get(0), "delivered");

            home.navigationView.getMenu().performIdentifierAction(R.id.nav_my_orders, 0); // the drawer's orders row
            OrderHistoryActivity history = run.next(home);
            AppRun.waitFor(() -> RatingDialog.instance != null && RatingDialog.instance.dialog != null && RatingDialog.instance.dialog.isShowing());
            RatingDialog rating = RatingDialog.instance;
            assertTrue(rating.dateText.getText().toString().matches("Today|Tomorrow|\\d\\d \\w{3} \\d{4}"));
            rating.ratingBar.setRating(5);
            rating.submitButton.performClick();
            AppRun.waitFor(() -> !rating.dialog.isShowing());
            ApiService api = ApiClient.getInstance().retrofit.create(ApiService.class);
            assertEquals(5, AppRun.data(api.getOrderDetail(ids.get(0))).get("rating").getAsInt());

            // The second order is rated from its row in the list: 1 star and an option.
            run.server.setOrderStatus(ids.get(1), "delivered");
            history.loadOrders(true);
            AppRun.waitFor(() -> history.orders.size() == 2 && history.orders.get(0).getCanRate() == 1);
            View bar = AppRun.row(history.mRecyclerView, R.id.mRecyclerView, 0).findViewById(R.id.order_rating_bar);
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
            RatingDialog second = RatingDialog.instance;
            assertTrue(second.dialog.isShowing());
            second.ratingBar.setRating(1);
            second.submitButton.performClick(); // shows the options
            AppRun.row(second.feedbackList, R.id.feedback_recycler_view, 1).findViewById(R.id.checkbox).performClick(); // damaged items
            second.submitButton.performClick();
            AppRun.waitFor(() -> history.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CustomerComplaintFragment));
            CustomerComplaintFragment complaint = (CustomerComplaintFragment) history.getSupportFragmentManager().getFragments()
                    .stream().filter(f -> f instanceof CustomerComplaintFragment).findFirst().get();
            AppRun.waitFor(() -> complaint.feedbackIdList.size() > 0);
            assertEquals(List.of("Damage"), complaint.feedbackIdList);
        } finally {
            run.stop();
        }
    }
}
