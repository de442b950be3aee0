/*
 * Pairs a date string with the list of time slots for that date. The setter stores the given list
 * as is, and the list may be null.
 */
package com.selbevan.mart.models;

import java.util.List;

public class DeliveryOption {

    private List<TimeSlot> timeSlots;

    private String date;

    public String getDate() {
        return date;
    }

    public List<TimeSlot> getTimeSlots() {
        return timeSlots;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTimeSlots(List<TimeSlot> timeSlots) {
        this.timeSlots = timeSlots;
    }
}
