// Stand-in for Firebase Performance's message com.google.firebase.perf.v1.PerfMetric (not served
// here): one trace metric with the application info it is sent with.
package com.google.firebase.perf.v1;

public final class PerfMetric {

    private final ApplicationInfo applicationInfo;
    private final TraceMetric traceMetric;

    private PerfMetric(Builder builder) {
        applicationInfo = builder.applicationInfo;
        traceMetric = builder.traceMetric;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationInfo applicationInfo;
        private TraceMetric traceMetric;

        public Builder setApplicationInfo(ApplicationInfo.Builder builder) {
            applicationInfo = builder.build();
            return this;
        }

        public Builder setTraceMetric(TraceMetric metric) {
            traceMetric = metric;
            return this;
        }

        public PerfMetric build() {
            return new PerfMetric(this);
        }
    }
}
