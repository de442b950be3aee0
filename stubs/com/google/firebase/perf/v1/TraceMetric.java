// Stand-in for Firebase Performance's message com.google.firebase.perf.v1.TraceMetric (not served
// here): a named duration; the stand-in records no sessions, so clearing them changes nothing.
package com.google.firebase.perf.v1;

public final class TraceMetric {

    private final String name;
    private final long durationUs;

    private TraceMetric(Builder builder) {
        name = builder.name;
        durationUs = builder.durationUs;
    }

    public String getName() {
        return name;
    }

    public long getDurationUs() {
        return durationUs;
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.name = name;
        builder.durationUs = durationUs;
        return builder;
    }

    public static final class Builder {
        private String name;
        private long durationUs;

        public Builder clearPerfSessions() {
            return this;
        }

        public TraceMetric build() {
            return new TraceMetric(this);
        }
    }
}
