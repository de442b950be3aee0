// Stand-in for io.branch.referral.util.ContentMetadata (not served here): the product name of the
// shared content.
package io.branch.referral.util;

public class ContentMetadata {
    public String productName;

    public ContentMetadata setProductName(String productName) {
        this.productName = productName;
        return this;
    }
}
