package com.selbevan.mart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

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
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.cart.Cart;
import app.session.AppSession;

/** Job 24: pushes, the cart reminder and the background work, the system playing its part. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @Test
    public void pushesRemindersAndBackgroundWork() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            Device.runBackgroundWork();
            AppRun.waitFor(() -> AppSession.initialize(home).prefs.getFeedbackList() != null);
            List<String> options = new ArrayList<>();
            for (Feedback f : AppSession.initialize(home).prefs.getFeedbackList()) options.add(f.getName());
            assertTrue(options.toString(), options.contains("Missing items") && options.contains("Rider behaviour"));

            // A new token reaches both token services.
            FirebaseMessagingService.deliverNewToken(home);
            Device.runBackgroundWork();
            String token = FirebaseInstanceId.getInstance().getToken();
            assertEquals(token, AppSession.initialize(home).prefs.prefs.getString("fcm_token", null));
            assertEquals(token, CleverTapAPI.getDefaultInstance(home).fcmToken);

            // A cart left with items: the reminder comes due after the app goes to the background.
            Button add = (Button) find(home.getWindow().getDecorView(), R.id.btn_add_to_cart);
            add.performClick();
            AppRun.waitFor(() -> Cart.init(home).size() > 0);
            assertTrue(Cart.init(home).size() > 0);
            Device.leaveApp();
            Device.alarmGoesOff();
            Notification reminder = posted(home.getString(2131886208));
            reminder.contentIntent.send();
            AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            assertEquals(CartActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

            // A CleverTap push naming a product, tapped, opens that product.
            Bundle push = new Bundle();
            push.putString("wzrk_pn", "true");
            push.putString("nt", "Mangoes are in");
            push.putString("nm", "Sindhri mangoes, fresh today");
            push.putString("prid", "103");
            FirebaseMessagingService.deliver(home, push);
            Device.runBackgroundWork();
            Notification posted = posted("Mangoes are in");
            posted.contentIntent.send();
            Activity opened = cleared(run);
            while (!(opened instanceof ProductDetailActivity)) opened = run.next(opened);
            assertEquals(103, opened.getIntent().getIntExtra("product_id", 0));

            // A plain data message shows its notification.
            Bundle message = new Bundle();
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

    static android.view.View find(android.view.View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        return null;
    }

    static Notification posted(String title) {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (Notification n : shadowOf(nm).getAllNotifications())
            if (title.equals(n.extras.getCharSequence(Notification.EXTRA_TITLE) + "")) return n;
        throw new AssertionError("no notification " + title);
    }

    /**
     * The tapped notification opens the launcher; the screen started there with FLAG_ACTIVITY_CLEAR_TASK
     * replaces that task (the tapped screen ends), and is created and resumed.
     */
    static Activity cleared(AppRun run) throws Exception {
        AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<? extends Activity> tapped = Robolectric.buildActivity(
                Class.forName(tap.getComponent().getClassName()).asSubclass(Activity.class), tap).setup();
        Intent cleared = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if ((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) cleared = i;
        assertNotNull("nothing cleared the task", cleared);
        tapped.pause().stop().destroy();
        return Robolectric.buildActivity(Class.forName(cleared.getComponent().getClassName()).asSubclass(Activity.class), cleared)
                .setup().get();
    }
}
