/*
 * Keeps hit parameters in a mutable map filled through the null-checked put. prefixKeys returns a
 * new map with a prefix joined to every key, and toString lists the entries sorted by key.
 */
package analytics.params;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;


@VisibleForTesting
public class PrefixedHitParams {

    public Map<String, String> params = new HashMap<>();

    public final void put(String name, String value) {
        Preconditions.checkNotNull(name, "Name should be non-null");
        this.params.put(name, value);
    }

    public final Map<String, String> prefixKeys(String prefix) {
        Map<String, String> retParam = new HashMap<String, String>();
        Iterator<Map.Entry<String, String>> iterator = this.params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String str1 = String.valueOf(prefix);
            String str2 = String.valueOf(entry.getKey());
            // Prefix "pr1" and key "nm" give "pr1nm", and an empty key yields the prefix alone;
            // this map is left unchanged.
            String str3 = (str2.length() != 0) ? str1.concat(str2) : new String(str1);
            retParam.put(str3, entry.getValue());
        }
        return retParam;
    }

    @Override
    public String toString() {
        return new TreeMap<>(this.params).toString();
    }
}
