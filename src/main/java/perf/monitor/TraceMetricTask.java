package perf.monitor;

import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import perf.registry.PerfRegistry;
import q.k.a.e.f.i.g1;
import q.k.a.e.f.i.p0;
import q.k.a.e.f.i.q0;
import q.k.a.e.f.i.q1;
import q.k.a.e.f.i.t3;
import q.k.a.e.f.i.u2;

public final class TraceMetricTask implements Runnable {
    public final q1 metric;
    public final q0 appState;
    public final PerfTrace trace;

    public TraceMetricTask(PerfTrace trace, q1 metric, q0 state) {
        this.trace = trace;
        this.metric = metric;
        this.appState = state;
    }

    @Override
    public final void run() {
        PerfTrace trace = this.trace;
        q1 metric = this.metric;
        q0 appState = this.appState;
        // Nothing is logged or dispatched while the trace is disabled.
        if (!trace.isEnabled()) {
            return;
        }
        if (trace.debugEnabled) {
            long durationMicros = metric.p();
            // The value is divided by 1000 for the ms label, e.g. 2500000 logs as 2500ms.
            Log.d("FirebasePerformance",
                    String.format(
                            "Logging TraceMetric - %s %dms",
                            metric.q(),
                            Long.valueOf(durationMicros / 1000L)));
        }

        if (!trace.config.isSessionsEnabled()) {
            // With sessions disabled, the metric is rebuilt through a builder, and the rebuilt
            // metric is the one dispatched below.
            q1.b builder = (q1.b) metric.k(5, null, null);
            builder.j();
            u2.a.i(builder.i, metric);
            builder.j();
            q1.C((q1) builder.i);
            metric = (q1) builder.l();
            if (trace.debugEnabled) {
                Log.d("FirebasePerformance",
                        String.format(
                                "Sessions are disabled. Dropping all sessions from Trace - %s",
                                metric.q()));
            }
        }
        // Must run before traceInfo is cloned below.
        trace.updateTraceInfo();
        u2.a sessionBuilder = g1.B();
        p0.b eventBuilder = (p0.b) trace.traceInfo.clone();
        eventBuilder.j();
        // Stamps the state captured when this task was created, not the state at run time.
        p0.r(eventBuilder.i, appState);
        // Resolved lazily and cached on the trace. It stays null when there is no parent, so no
        // attributes are attached.
        if (trace.attributes == null) {
            trace.attributes = trace.parent != null ? PerfRegistry.getInstance() : null;
        }
        PerfRegistry registry = trace.attributes;
        Map<String, String> attributes =
                registry != null ? new HashMap<>(registry.customAttributes) : Collections.emptyMap();
        eventBuilder.j();
        ((t3) p0.p(eventBuilder.i)).putAll(attributes);
        sessionBuilder.j();
        g1.p((g1) sessionBuilder.i, eventBuilder);
        sessionBuilder.j();
        g1.s((g1) sessionBuilder.i, metric);
        trace.dispatch((g1) sessionBuilder.l());
    }
}
