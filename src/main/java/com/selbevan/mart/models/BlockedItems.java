/*
 * Holds lists of blocked product ids and blocked category ids, which Gson reads from the keys
 * product_ids and category_ids.
 */
package com.selbevan.mart.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BlockedItems implements Serializable {

    @SerializedName("product_ids")
    public List<Integer> blockedProductIds;


    @SerializedName("category_ids")
    public List<Integer> blockedCategoriesIds;

    /**
     * Returns a new empty list when the field is null, so callers never get null. Anything added
     * to that empty list is not kept in the object.
     */
    public List<Integer> getBlockedCategoriesIds() {
        if (blockedCategoriesIds == null) {
            return new ArrayList<>();
        }
        return blockedCategoriesIds;
    }

    /**
     * Follows the same null rule as the category getter.
     */
    public List<Integer> getBlockedProductIds() {
        if (blockedProductIds == null) {
            return new ArrayList<>();
        }
        return blockedProductIds;
    }

    public void setBlockedCategoriesIds(List<Integer> blockedCategoriesIds) {
        this.blockedCategoriesIds = blockedCategoriesIds;
    }

    public void setBlockedProductIds(List<Integer> blockedProductIds) {
        this.blockedProductIds = blockedProductIds;
    }
}
