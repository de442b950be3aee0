package app.sync;

import com.onesignal.SyncService;

/**
 * Adds nothing to OneSignal's SyncService beyond a public no-argument constructor.
 */
public class BaseStubAdapter extends SyncService {

    public BaseStubAdapter()
    {

    }


}
