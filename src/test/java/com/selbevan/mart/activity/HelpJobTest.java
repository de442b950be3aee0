/*
 * Runs the help features end to end: it signs in with one order of products 102 and 103, marks it
 * delivered, and files a damage ticket for both items straight through the API. It then opens the
 * help centre, the FAQs and the support tickets from the home drawer. While the ticket is open,
 * its detail must list both items and hide the appeal button. Once the server marks it solved, the
 * button shows, and an appeal with extra comments sets the ticket back to open. Each screen comes
 * from run.next on the activity that started it, and each server-backed check waits with
 * AppRun.waitFor.
 */
package com.selbevan.mart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.ApiService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Help centre and FAQs show the server's sections; a ticket is listed, its items shown, and once solved appealed. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobTest {

    @Test
    public void faqsTicketsAndAppeal() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            // Both product ids go into one order, so the returned list holds one id and get(0) is
            // that order.
            int orderId = run.signedInWithOrders(home, new int[]{102, 103}).get(0);
            // The order is delivered before the complaint is filed, which matches the delivered
            // flag the ticket payload sends.
            run.server.setOrderStatus(orderId, "delivered");
            int ticketId = reportDamage(orderId);

            home.navigationView.getMenu().performIdentifierAction(R.id.nav_help_center, 0);
            HelpCenterActivity help = run.next(home);
            // FAQ sections load asynchronously; waiting for a non-empty list first keeps the
            // contains check from running against an empty list.
            AppRun.waitFor(() -> help.faqItems.size() > 0);
            assertTrue(help.faqItems.contains("Orders"));
            home.navigationView.getMenu().performIdentifierAction(R.id.nav_faqs, 0);
            FAQsActivity faqs = run.next(home);
            AppRun.waitFor(() -> faqs.faqItems.size() > 0);
            assertTrue(faqs.faqItems.contains("Delivery"));

            home.navigationView.getMenu().performIdentifierAction(2131363046, 0); // the drawer's support row
            MySupportTickets tickets = run.next(home);
            AppRun.waitFor(() -> tickets.tickets.size() == 1);
            // The list holds just the one ticket, so row 0 is the ticket filed above and opens its
            // detail.
            AppRun.row(tickets.recyclerView, R.id.recyclerView, 0).performClick();
            SupportTicketDetail detail = run.next(tickets);
            AppRun.waitFor(() -> detail.complaintTags.size() == 1);
            // Each complaint tag row holds its own nested list; the single Damage tag's nested
            // list should show the two items reported.
            RecyclerView items = AppRun.row(detail.recyclerView, R.id.recycler_view, 0).findViewById(R.id.recycler_view);
            assertEquals(2, items.getAdapter().getItemCount());
            // While the ticket is not yet solved, the appeal entry stays hidden.
            assertEquals(View.GONE, detail.btnStartLiveChat.getVisibility());

            // Only the server's copy changes, so the detail is opened again from the list row to
            // fetch the new status.
            run.server.setTicketStatus(ticketId, "solved");
            AppRun.row(tickets.recyclerView, R.id.recyclerView, 0).performClick();
            SupportTicketDetail solved = run.next(tickets);
            // isShown is true only when the button and all its parents are visible, so this waits
            // until the screen has really laid it out.
            AppRun.waitFor(() -> solved.btnStartLiveChat.isShown());
            solved.btnStartLiveChat.performClick();
            AppRun.idle(); // ButterKnife takes the next tap once the looper ran
            solved.extraComments.setText("Only one pack was replaced");
            solved.findViewById(R.id.btnAppealForReview).performClick();
            // A successful appeal finishes the detail screen; the list is then reloaded by hand so
            // it reflects the server's new status.
            AppRun.waitFor(solved::isFinishing);
            tickets.loadTickets(true);
            AppRun.waitFor(() -> tickets.tickets.size() == 1);
            // An appeal puts a solved ticket back to open.
            assertEquals("open", tickets.tickets.get(0).status);
        } finally {
            run.stop();
        }
    }

    /** The complaint the customer sent earlier: both items of the order damaged. */
    private static int reportDamage(int orderId) throws Exception {
        // The ticket goes through the same ApiClient instance the screens use, not a separate
        // client.
        ApiService api = ApiClient.getInstance().retrofit.create(ApiService.class);
        List<String> items = new ArrayList<>();
        // Collects the id of every item under order_items.found; for this order that is two ids,
        // joined with commas into one order_item_id value.
        for (JsonElement item : AppRun.data(api.getOrderDetail(orderId)).getAsJsonObject("order_items").getAsJsonArray("found"))
            items.add(item.getAsJsonObject().get("order_item_id").getAsString());
        JsonObject damage = new JsonObject();
        damage.addProperty("order_item_id", String.join(",", items));
        damage.addProperty("comments", "Both packs arrived torn");
        JsonObject ticket = new JsonObject();
        ticket.addProperty("order_id", orderId);
        ticket.add("Damage", damage);
        ticket.addProperty("delivered", 1);
        // execute() runs the call synchronously, so the ticket exists before the list is read.
        api.generateTicket(ticket).execute();
        JsonObject list = AppRun.data(api.getTickets());
        // The first entry of details is taken as the new ticket; this customer has no other
        // ticket.
        return list.getAsJsonArray("details").get(0).getAsJsonObject().get("id").getAsInt();
    }
}
