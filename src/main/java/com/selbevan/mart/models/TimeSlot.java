package com.selbevan.mart.models;

import com.google.gson.annotations.SerializedName;

/**
 * One delivery time slot of a day (DeliveryOption "timeSlots", SpecialEvent "time_slots"); start and
 * end stay raw strings and are formatted by the caller.
 */
public class TimeSlot {

    @SerializedName("start")
    private String start;

    @SerializedName("end")
    private String end;

    @SerializedName("message")
    private String message;

    /**
     * False when the JSON omits "is_available", so a slot without the flag counts as unavailable.
     */
    @SerializedName("is_available")
    private boolean isAvailable;

    public String getEnd() {
        return end;
    }

    /**
     * Null when no message is sent.
     */
    public String getMessage() {
        return message;
    }

    public String getStart() {
        return start;
    }

    public boolean isAvailable() {
        return isAvailable;
    }
}
