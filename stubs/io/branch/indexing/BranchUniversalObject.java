// Stand-in for io.branch.indexing.BranchUniversalObject (not served here): the shared content's
// title, description and metadata; no Branch server shortens a link, so it is built locally.
package io.branch.indexing;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Map;

import io.branch.referral.Branch;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

public class BranchUniversalObject {
    public String title;
    public String contentDescription;
    public ContentMetadata contentMetadata;

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        this.contentDescription = description;
        return this;
    }

    public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
        this.contentMetadata = metadata;
        return this;
    }

    /**
     * The link is the long form on the app's own link host (its "ga_base_url" setting): the content's
     * title and description, and the link's tags, channel, feature, campaign and control parameters
     * under the keys a Branch session hands back.
     */
    public void generateShortUrl(Context context, LinkProperties linkProperties, Branch.BranchLinkCreateListener callback) {
        if (callback == null) {
            return;
        }
        Uri.Builder link = new Uri.Builder().scheme("https")
                .authority(FirebaseRemoteConfig.getInstance().getString("ga_base_url")).path("/");
        add(link, "$og_title", title);
        add(link, "$og_description", contentDescription);
        for (String tag : linkProperties.tags) {
            add(link, "~tags", tag);
        }
        add(link, "~channel", linkProperties.channel);
        add(link, "~feature", linkProperties.feature);
        add(link, "~campaign", linkProperties.campaign);
        for (Map.Entry<String, String> param : linkProperties.controlParams.entrySet()) {
            add(link, param.getKey(), param.getValue());
        }
        callback.onLinkCreate(link.build().toString(), null);
    }

    private static void add(Uri.Builder link, String key, String value) {
        if (value != null) {
            link.appendQueryParameter(key, value);
        }
    }
}
