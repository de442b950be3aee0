/*
 * Simulates tapping a push whose landing_screen names the notifications panel. It follows the
 * started screens until the notifications list, then checks that the list holds "Save 10%" but not
 * "Summer sale", and that every notice carries a non-empty code. Tapping the promo's apply button
 * must store SAVE10 in the session's promo prefs and in the adapter's appliedCode.
 */
package com.selbevan.mart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.session.AppSession;

/** A push naming the notifications panel lists the running promos with their codes; tapping a promo applies its code. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {

    @Test
    public void listsNoticesAndAppliesAPromo() throws Exception {
        AppRun run = AppRun.start();
        try {
            run.signIn(run.toHome(), "001234567");
            Bundle push = new Bundle();
            push.putString("wzrk_pn", "true");
            push.putString("nt", "New offers");
            push.putString("nm", "See this week's offers");
            // landing_screen chooses the screen the tap leads to.
            push.putString("landing_screen", "notification_panel");
            Activity screen = run.tapPush(push);
            while (!(screen instanceof NotificationActivity)) screen = run.next(screen);
            NotificationActivity notices = (NotificationActivity) screen;
            AppRun.waitFor(() -> AppRun.count(notices, R.id.mRecyclerView) > 0);
            List<String> titles = new java.util.ArrayList<>();
            for (int i = 0; i < notices.notifications.size(); i++) titles.add(notices.notifications.get(i).getMessageTitle());
            // The titles are printed on failure, so a missing or extra promo shows what was
            // listed.
            assertTrue(titles.toString(), titles.contains("Save 10%") && !titles.contains("Summer sale"));
            for (int i = 0; i < titles.size(); i++) assertTrue(titles.get(i), notices.notifications.get(i).getCode().length() > 0);

            // The row index comes from titles, which is built in the order of notifications.
            int save10 = titles.indexOf("Save 10%");
            AppRun.row(notices, R.id.mRecyclerView, save10).findViewById(R.id.btnApplyCode).performClick();
            // Waits on the stored code first, then checks that the adapter marks the same code as
            // applied.
            AppRun.waitFor(() -> AppSession.initialize(notices).promoPrefs.getCode().equals("SAVE10"));
            assertEquals("SAVE10", notices.adapter.appliedCode);
        } finally {
            run.stop();
        }
    }
}
