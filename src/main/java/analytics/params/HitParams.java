/*
 * Collects hit parameters as name/value strings in one mutable map. The typed setters build a key
 * and store the value through put, then return the same object so calls can be chained. prefixKeys
 * copies the entries under prefixed keys, and toString prints them sorted by key.
 */
package analytics.params;


import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;


@VisibleForTesting
public class HitParams {
    public Map<String, String> params = new HashMap<>();

    /**
     * Null names are rejected, a repeated name overwrites the earlier value, and null values are
     * stored as given.
     */
    public final void put(String name, String value) {
        Preconditions.checkNotNull(name, "Name should be non-null");
        this.params.put(name, value);
    }

    public HitParams setCustomDimension(int index, String value) {
        // Builds the custom-dimension key from "cd" and the index.
        String key = "cd" + index;
        put(key, value);
        return this;
    }

    public HitParams setPageSize(int value) {
        put("ps", Integer.toString(value));
        return this;
    }

    public final Map<String, String> prefixKeys(String prefix) {
        Map<String, String> retParam = new HashMap<>();
        for (Map.Entry<String, String> entry: this.params.entrySet()) {
            String copy = String.valueOf(prefix);
            String key = String.valueOf(entry.getKey());
            // Both branches give prefix plus key, so prefix "&" and key "ps" give "&ps", and an
            // empty key gives the prefix alone.
            key = key.length() != 0 ? copy.concat(key) : new String(copy);

            retParam.put(key, entry.getValue());
        }
        return retParam;
    }

    @Override
    public String toString() {
        return new TreeMap<>(this.params).toString();
    }
}
