/*
 * Drives one scripted app run from home through pushes and background work. Background work fills
 * the feedback options, and a new token is checked in the app's prefs and in CleverTap. A cart
 * item brings a reminder notification once the app is left and the alarm fires, and tapping it
 * opens the cart even with the session cleared. A CleverTap payload opens a product detail, and a
 * plain data message posts its notification. All steps share one AppRun and the app's session,
 * cart and notification state, so each relies on what the earlier ones left, and the finally block
 * stops the run whatever fails.
 */
package com.selbevan.mart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.selbevan.mart.activity.CartActivity;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.ProductDetailActivity;
import com.selbevan.mart.models.Feedback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.cart.Cart;
import app.session.AppSession;
import app.session.AppUtils;

/** Pushes, the cart reminder and the background work, the system playing its part. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @Test
    public void pushesRemindersAndBackgroundWork() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            Device.runBackgroundWork();
            // The feedback list is filled asynchronously by the background work, so this wait
            // keeps the loop below from iterating a null list.
            AppRun.waitFor(() -> AppSession.initialize(home).prefs.getFeedbackList() != null);
            List<String> options = new ArrayList<>();
            for (Feedback f : AppSession.initialize(home).prefs.getFeedbackList()) options.add(f.getName());
            // The option list is the failure message, so a miss shows what the server actually
            // returned.
            assertTrue(options.toString(), options.contains("Missing items") && options.contains("Rider behaviour"));

            // A new token reaches both token services.
            FirebaseMessagingService.deliverNewToken(home);
            // The token handler's work is queued, so it is run before the stored token is read
            // back.
            Device.runBackgroundWork();
            String token = FirebaseInstanceId.getInstance().getToken();
            // The token is read from the inner prefs under the "fcm_token" key and must equal the
            // one the instance id returns.
            assertEquals(token, AppSession.initialize(home).prefs.prefs.getString("fcm_token", null));
            assertEquals(token, CleverTapAPI.getDefaultInstance(home).fcmToken);

            // A cart left with items: the reminder comes due after the app goes to the background.
            AppRun.row(home, R.id.recyclerViewDeals, 0).findViewById(R.id.btn_add_to_cart).performClick();
            // The add click is handled asynchronously, so this waits until the cart holds the item
            // before leaving the app.
            AppRun.waitFor(() -> Cart.init(home).size() > 0);
            assertTrue(Cart.init(home).size() > 0);
            // The order matters: the reminder is only due once the app is in the background, so
            // the alarm is fired after leaving.
            Device.leaveApp();
            Device.alarmGoesOff();
            // The title is looked up by id through getString, and posted throws if no notification
            // carries it.
            Notification reminder = posted(home.getString(2131886208));
            // Sending the content intent starts an activity that the application's shadow records.
            reminder.contentIntent.send();
            // Peeking leaves the intent queued, so getNextStartedActivity can take it next.
            AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent cartIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(CartActivity.class.getName(), cartIntent.getComponent().getClassName());
            // Tapped after the system ended the app, it opens the cart alone, which shows its totals.
            AppSession.instance = null;
            CartActivity cart = Robolectric.buildActivity(CartActivity.class, cartIntent).setup().get();
            AppRun.waitFor(() -> cart.cartFooter != null);
            // The footer is the row after the last item, so it sits at items.size() - 1 and holds
            // the subtotal view.
            TextView subTotal = AppRun.row(cart, R.id.recyclerViewCartItems, cart.items.size() - 1).findViewById(R.id.tvSubTotal);
            assertEquals("Rs " + AppUtils.getInstance().formatWithThousands(cart.cartFooter.getSubTotal()), subTotal.getText().toString());

            // A CleverTap push naming a product, tapped, opens that product.
            Bundle push = new Bundle();
            // The prid value 103 is what the opened screen must carry as its product_id extra.
            push.putString("wzrk_pn", "true");
            push.putString("nt", "Mangoes are in");
            push.putString("nm", "Sindhri mangoes, fresh today");
            push.putString("prid", "103");
            Activity opened = run.tapPush(push);
            while (!(opened instanceof ProductDetailActivity)) opened = run.next(opened);
            // Defaulting to 0 makes a missing extra fail rather than match.
            assertEquals(103, opened.getIntent().getIntExtra("product_id", 0));

            // A plain data message shows its notification.
            Bundle message = new Bundle();
            // The gcm.n.title and gcm.n.body keys give the message a notification title and body,
            // so it posts without the app building one.
            message.putString("from", "selbevan");
            message.putString("gcm.n.title", "Order update");
            message.putString("gcm.n.body", "Your rider is on the way");
            FirebaseMessagingService.deliver(home, message);
            Device.runBackgroundWork();
            posted("Order update");
        } finally {
            run.stop();
        }
    }

    /**
     * Returns the first posted notification whose EXTRA_TITLE matches. The + "" turns a missing
     * title into "null" rather than throwing, so such a notification is simply skipped.
     */
    static Notification posted(String title) {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (Notification n : shadowOf(nm).getAllNotifications())
            if (title.equals(n.extras.getCharSequence(Notification.EXTRA_TITLE) + "")) return n;
        throw new AssertionError("no notification " + title);
    }
}
