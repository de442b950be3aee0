/*
 * Holds lists of image strings grouped under the JSON keys Damage, Different and Quality, each
 * parsed by Gson.
 */
package com.selbevan.mart.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ImageAttachments implements Serializable {

    /**
     * The keys are capitalised and must match exactly.
     */
    @SerializedName("Damage")
    public List<String> damage;

    @SerializedName("Different")
    public List<String> different;

    @SerializedName("Quality")
    public List<String> quality;

    /**
     * Each getter returns a fresh empty list when its field is null, so the result is never null,
     * but items added to that empty list are lost.
     */
    public List<String> getDamage() {
        if (damage == null)
            return new ArrayList<>();
        return damage;
    }

    public List<String> getDifferent() {
        if (different == null)
            return new ArrayList<>();
        return different;
    }

    public List<String> getQuality() {
        if (quality == null)
            return new ArrayList<>();
        return quality;
    }

    public void setDamage(List<String> damage) {
        this.damage = damage;
    }

    public void setDifferent(List<String> different) {
        this.different = different;
    }

    public void setQuality(List<String> quality) {
        this.quality = quality;
    }
}
