// Stand-in for io.branch.referral.util.LinkProperties (not served here): the tags, feature,
// channel, campaign, control parameters and match duration of a link.
package io.branch.referral.util;

import java.util.ArrayList;
import java.util.HashMap;

public class LinkProperties {
    public final ArrayList<String> tags = new ArrayList<>();
    public final HashMap<String, String> controlParams = new HashMap<>();
    public String feature;
    public String channel;
    public String campaign;
    public int matchDuration;

    public LinkProperties addTag(String tag) {
        tags.add(tag);
        return this;
    }

    public LinkProperties setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    public LinkProperties setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public LinkProperties setCampaign(String campaign) {
        this.campaign = campaign;
        return this;
    }

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public LinkProperties setDuration(int duration) {
        this.matchDuration = duration;
        return this;
    }
}
