/*
 * Pull-to-refresh handler for the support tickets screen; each swipe calls loadTickets(true) on
 * MySupportTickets and leaves the refresh work to that method.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevan.mart.activity.MySupportTickets;

public class SupportTicketsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	public final MySupportTickets tickets;

	public SupportTicketsRefreshListener(MySupportTickets tickets) {
		this.tickets = tickets;
	}

	@Override
	public void onRefresh() {
		tickets.loadTickets(true);
	}
}
