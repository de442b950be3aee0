// Stand-in for io.branch.referral.Branch (not served here): keeps request metadata and sessions in
// memory, reaches no server; a session opened by a link on the app's link host hands back that link's parameters.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Branch {

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    private static Branch instance;

    public final Map<String, String> requestMetadata = new HashMap<>();

    private Branch() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static synchronized Branch getInstance() {
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public void setRequestMetadata(String key, String value) {
        requestMetadata.put(key, value);
    }

    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        /**
         * Starts a session. A link that opened the activity on the app's link host (its "ga_base_url"
         * setting, where BranchUniversalObject builds links) hands back its query parameters; any other
         * session gets empty parameters. The answer comes later on the main thread, as a real one would.
         */
        public void init() {
            Uri link = data != null ? data : activity.getIntent().getData();
            final JSONObject params = new JSONObject();
            if (link != null && link.isHierarchical()
                    && FirebaseRemoteConfig.getInstance().getString("ga_base_url").equals(link.getHost())) {
                for (String key : link.getQueryParameterNames()) {
                    try {
                        params.put(key, link.getQueryParameter(key));
                    } catch (JSONException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            }
            final BranchReferralInitListener listener = callback;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onInitFinished(params, null);
                    }
                });
            }
        }

        public void reInit() {
            init();
        }
    }
}
