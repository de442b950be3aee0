// Stand-in for io.intercom.android.sdk.UserAttributes (not served here): the attributes given to
// its Builder, kept in a map.
package io.intercom.android.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UserAttributes {
    public final Map<String, Object> attributes;
    public final Map<String, Object> customAttributes;

    UserAttributes(Builder builder) {
        attributes = Collections.unmodifiableMap(new HashMap<>(builder.attributes));
        customAttributes = Collections.unmodifiableMap(new HashMap<>(builder.customAttributes));
    }

    public static class Builder {
        final Map<String, Object> attributes = new HashMap<>();
        final Map<String, Object> customAttributes = new HashMap<>();

        public Builder withName(String name) {
            attributes.put("name", name);
            return this;
        }

        public Builder withEmail(String email) {
            attributes.put("email", email);
            return this;
        }

        public Builder withPhone(String phone) {
            attributes.put("phone", phone);
            return this;
        }

        public Builder withUserId(String userId) {
            attributes.put("user_id", userId);
            return this;
        }

        public Builder withCustomAttribute(String key, Object value) {
            customAttributes.put(key, value);
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(this);
        }
    }
}
