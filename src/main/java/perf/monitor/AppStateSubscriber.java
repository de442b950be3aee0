/*
 * Records which app process state an owner saw while subscribed, merging any mix of two known
 * states into FOREGROUND_BACKGROUND. register seeds the state from the monitor's current state and
 * adds a weak reference to the monitor's shared subscriber collection, locking on that collection;
 * unregister removes the same reference under the same lock. Calls to onStateChanged then refine
 * the stored state.
 */
package perf.monitor;

import java.lang.ref.WeakReference;

import com.google.firebase.perf.v1.ApplicationProcessState;

public class AppStateSubscriber implements AppStateMonitor.StateListener {
    /**
     * Created once in the constructor, so remove finds the exact object that add stored.
     */
    private WeakReference<AppStateMonitor.StateListener> listenerRef;
    private AppStateMonitor monitor;
    private ApplicationProcessState appState = ApplicationProcessState.APPLICATION_PROCESS_STATE_UNKNOWN;
    private boolean registered = false;

    public AppStateSubscriber() {
        this(AppStateMonitor.getInstance());
    }

    public AppStateSubscriber(AppStateMonitor monitor) {
        this.monitor = monitor;
        listenerRef = new WeakReference<AppStateMonitor.StateListener>(this);
    }

    @Override
    public void onStateChanged(ApplicationProcessState state) {
        if (appState == ApplicationProcessState.APPLICATION_PROCESS_STATE_UNKNOWN) {
            appState = state;
        } else if (appState != state
                && state != ApplicationProcessState.APPLICATION_PROCESS_STATE_UNKNOWN) {
            appState = ApplicationProcessState.FOREGROUND_BACKGROUND;
        }
    }

    public final ApplicationProcessState getAppState() {
        return appState;
    }

    public final void register() {
        // Guard keeps the reference from being added twice.
        if (registered) {
            return;
        }
        appState = monitor.currentAppState;
        synchronized (monitor.appStateSubscribers) {
            monitor.appStateSubscribers.add(listenerRef);
        }
        registered = true;
    }

    public final void unregister() {
        if (!registered) {
            return;
        }
        synchronized (monitor.appStateSubscribers) {
            monitor.appStateSubscribers.remove(listenerRef);
        }
        registered = false;
    }

    /**
     * The argument is ignored; each call adds one to the monitor's shared counter.
     */
    public final void incrementCounter(int foreground) {
        monitor.counter.addAndGet(1);
    }
}
