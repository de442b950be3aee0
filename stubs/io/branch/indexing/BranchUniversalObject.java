// Stand-in for io.branch.indexing.BranchUniversalObject (not served here): the shared content's
// title, description and metadata; a short link comes only from a URL a test set on Branch.
package io.branch.indexing;

import android.content.Context;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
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

    public void generateShortUrl(Context context, LinkProperties linkProperties, Branch.BranchLinkCreateListener callback) {
        String url = Branch.shortUrlForTest;
        if (callback == null) {
            return;
        }
        if (url != null) {
            callback.onLinkCreate(url, null);
        } else {
            callback.onLinkCreate(null, new BranchError("Trouble creating a link: no Branch server here",
                    BranchError.ERR_BRANCH_NO_CONNECTIVITY));
        }
    }
}
