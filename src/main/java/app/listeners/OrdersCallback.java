package app.listeners;

import com.selbevan.mart.activity.OrderHistoryActivity;
import com.selbevan.mart.models.Order;

import java.util.List;

/**
 * Receives the order list for OrderHistoryActivity; the activity passed in is not kept.
 */
public class OrdersCallback extends com.google.gson.reflect.TypeToken<List<Order>> {
    public OrdersCallback(OrderHistoryActivity activity) {
    }
}
