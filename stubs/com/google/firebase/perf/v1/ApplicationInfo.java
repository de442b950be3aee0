// Stand-in for Firebase Performance's message com.google.firebase.perf.v1.ApplicationInfo (not served
// here): the process state and custom attributes sent with a metric.
package com.google.firebase.perf.v1;

import java.util.HashMap;
import java.util.Map;

public final class ApplicationInfo {

    private final ApplicationProcessState applicationProcessState;
    private final Map<String, String> customAttributes;

    private ApplicationInfo(Builder builder) {
        applicationProcessState = builder.applicationProcessState;
        customAttributes = new HashMap<>(builder.customAttributes);
    }

    public static final class Builder implements Cloneable {
        private ApplicationProcessState applicationProcessState =
                ApplicationProcessState.APPLICATION_PROCESS_STATE_UNKNOWN;
        private Map<String, String> customAttributes = new HashMap<>();

        public Builder setApplicationProcessState(ApplicationProcessState state) {
            applicationProcessState = state;
            return this;
        }

        public Builder putAllCustomAttributes(Map<String, String> attributes) {
            // The HashMap takes null keys and values here, where the protobuf builder rejects them
            // with a NullPointerException.
            customAttributes.putAll(attributes);
            return this;
        }

        public ApplicationInfo build() {
            return new ApplicationInfo(this);
        }

        @Override
        public Builder clone() {
            Builder copy = new Builder();
            copy.applicationProcessState = applicationProcessState;
            copy.customAttributes = new HashMap<>(customAttributes);
            return copy;
        }
    }
}
