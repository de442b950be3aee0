// Stand-in for io.branch.referral.util.BranchEvent (not served here): logEvent keeps the event in
// memory (loggedEvents) and sends nothing.
package io.branch.referral.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BranchEvent {
    public static final List<BranchEvent> loggedEvents = new ArrayList<>();

    public final String eventName;
    public final Map<String, String> customData = new HashMap<>();
    public CurrencyType currency;
    public String description;
    public String searchQuery;
    public String transactionID;

    public BranchEvent(String eventName) {
        this.eventName = eventName;
    }

    public BranchEvent addCustomDataProperty(String key, String value) {
        customData.put(key, value);
        return this;
    }

    public BranchEvent setCurrency(CurrencyType currency) {
        this.currency = currency;
        return this;
    }

    public BranchEvent setDescription(String description) {
        this.description = description;
        return this;
    }

    public BranchEvent setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
        return this;
    }

    public BranchEvent setTransactionID(String transactionID) {
        this.transactionID = transactionID;
        return this;
    }

    /**
     * Branch's SDK sends the event to Branch's servers, whereas this stub only appends it to the
     * shared loggedEvents list and always returns true.
     */
    public boolean logEvent(Context context) {
        synchronized (loggedEvents) {
            loggedEvents.add(this);
        }
        return true;
    }
}
