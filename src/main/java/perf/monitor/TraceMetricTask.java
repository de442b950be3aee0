/*
 * Sends one finished trace metric through its PerfTrace, wrapped with application info. run
 * returns early when the trace is disabled, logs the duration in debug mode, and strips perf
 * sessions when the config disables them. It then builds a PerfMetric from a copy of the trace's
 * application info, stamped with the captured process state and custom attributes, and passes it
 * to trace.dispatch.
 */
package perf.monitor;

import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import perf.registry.PerfRegistry;
import com.google.firebase.perf.v1.ApplicationInfo;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.TraceMetric;

public final class TraceMetricTask implements Runnable {
    public final TraceMetric metric;
    public final ApplicationProcessState appState;
    public final PerfTrace trace;

    public TraceMetricTask(PerfTrace trace, TraceMetric metric, ApplicationProcessState state) {
        this.trace = trace;
        this.metric = metric;
        this.appState = state;
    }

    @Override
    public final void run() {
        PerfTrace trace = this.trace;
        TraceMetric metric = this.metric;
        ApplicationProcessState appState = this.appState;
        // A disabled trace drops the metric without logging.
        if (!trace.isEnabled()) {
            return;
        }
        if (trace.debugEnabled) {
            long durationMicros = metric.getDurationUs();
            // Integer division truncates: 2500 µs logs as 2ms.
            Log.d("FirebasePerformance",
                    String.format(
                            "Logging TraceMetric - %s %dms",
                            metric.getName(),
                            Long.valueOf(durationMicros / 1000L)));
        }

        if (!trace.config.isSessionsEnabled()) {
            // Rebuilds only the local copy; the metric field keeps its sessions.
            metric = metric.toBuilder().clearPerfSessions().build();
            if (trace.debugEnabled) {
                Log.d("FirebasePerformance",
                        String.format(
                                "Sessions are disabled. Dropping all sessions from Trace - %s",
                                metric.getName()));
            }
        }
        // Refreshes traceInfo before it is cloned below.
        trace.updateTraceInfo();
        PerfMetric.Builder sessionBuilder = PerfMetric.newBuilder();
        // Cloned so setting the process state leaves the shared traceInfo untouched.
        ApplicationInfo.Builder eventBuilder = trace.traceInfo.clone();
        eventBuilder.setApplicationProcessState(appState);
        if (trace.attributes == null) {
            // With no parent this stays null, so the lookup is retried on the next run.
            trace.attributes = trace.parent != null ? PerfRegistry.getInstance() : null;
        }
        PerfRegistry registry = trace.attributes;
        Map<String, String> attributes =
                registry != null ? new HashMap<>(registry.customAttributes) : Collections.emptyMap();
        eventBuilder.putAllCustomAttributes(attributes);
        sessionBuilder.setApplicationInfo(eventBuilder);
        sessionBuilder.setTraceMetric(metric);
        trace.dispatch(sessionBuilder.build());
    }
}
