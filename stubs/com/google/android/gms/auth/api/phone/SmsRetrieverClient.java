// Stand-in for com.google.android.gms.auth.api.phone.SmsRetrieverClient (not served here): starting
// the retriever succeeds at once and delivers nothing by itself.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    private final Context context;

    SmsRetrieverClient(Context context) {
        this.context = context;
    }

    public Task<Void> startSmsRetriever() {
        // No timeout broadcast follows, unlike the real retriever after five minutes.
        return Tasks.forResult(null);
    }
}
