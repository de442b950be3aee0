package com.selbevan.mart.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a feedback or cancel reason with an English and an Urdu label; the checked flag is
 * transient UI state and never read from or written to JSON.
 */
public class Feedback {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("name_ur")
    private String name_ur;

    /**
     * Starts false, so no reason is ticked at first.
     */
    private transient boolean checked;

    /**
     * Because the field is transient, Gson skips it, so a reason parsed again from JSON always
     * starts unticked.
     */
    public boolean getChecked() {
        return checked;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Null when the JSON lacks "name_ur", so callers choosing the Urdu label must handle that.
     */
    public String getName_ur() {
        return name_ur;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_ur(String name_ur) {
        this.name_ur = name_ur;
    }
}
