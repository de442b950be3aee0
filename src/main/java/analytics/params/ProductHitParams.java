/*
 * Builds product-action parameters. The constructor stores the action under "&pa", and each setter
 * stores a number as a decimal string and returns this for chaining. toString prints the entries
 * sorted by key, with one leading "&" removed from each key.
 */
package analytics.params;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;


@VisibleForTesting
public class ProductHitParams {

    public Map<String, String> params = new HashMap<>();

    public ProductHitParams(String action) {
        put("&pa", action);
    }

    public final void put(String name, String value) {
        Preconditions.checkNotNull(name, "Name should be non-null");
        this.params.put(name, value);
    }

    public ProductHitParams setCosValue(int value) {
        put("&cos", Integer.toString(value));
        return this;
    }

    /**
     * Double.toString writes 2.5 as "2.5" and 3 as "3.0".
     */
    public ProductHitParams setTimeValue(double value) {
        put("&tt", Double.toString(value));
        return this;
    }

    @Override
    public String toString() {
        Map<String, String> retParam = new HashMap<>();

        // Keys are formatted without their leading "&"
        for (Map.Entry<String, String> entry: this.params.entrySet()) {
            // A key "x" and a key "&x" both become "x", so the printed map keeps whichever of the
            // two the loop reaches last.
            if (entry.getKey().startsWith("&")) {
                retParam.put(entry.getKey().substring(1), entry.getValue());
            } else {
                retParam.put(entry.getKey(), entry.getValue());
            }
        }

        return new TreeMap<>(retParam).toString();
    }
}
