package app.listeners;

import com.selbevan.mart.activity.MySupportTickets;
import com.selbevan.mart.models.SupportTicketModel;

import java.util.List;

/**
 * Type token for parsing the support ticket list.
 */
public class SupportTicketListType extends com.google.gson.reflect.TypeToken<List<SupportTicketModel>> {
    /**
     * The screen is accepted but not used.
     */
    public SupportTicketListType(MySupportTickets mySupportTickets) {

    }
}
