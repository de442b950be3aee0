/*
 * Holds one vendor's special event as plain fields: a date, opening and closing times, a closed
 * flag and a list of time slots. All of them are read and written through getters and setters with
 * no checks or conversion. The date and times stay as strings, so any parsing or comparison
 * happens in calling code.
 */
package com.selbevan.mart.models;

import java.util.List;

public class SpecialEvent {

    private String closing_time;
    private String created_at;
    private String date;
    private int id;
    /**
     * Stored as an int rather than a boolean; this class gives its values no meaning.
     */
    private int is_closed;
    private String name;
    private String opening_time;
    private List<TimeSlot> time_slots;
    private String updated_at;
    private int vendor_id;

    public String getClosing_time() {
        return closing_time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public int getIs_closed() {
        return is_closed;
    }

    public String getName() {
        return name;
    }

    public String getOpening_time() {
        return opening_time;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this event; it is
     * null unless a list has been set.
     */
    public List<TimeSlot> getTime_slots() {
        return time_slots;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getVendor_id() {
        return vendor_id;
    }

    public void setClosing_time(String closing_time) {
        this.closing_time = closing_time;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_closed(int is_closed) {
        this.is_closed = is_closed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpening_time(String opening_time) {
        this.opening_time = opening_time;
    }

    public void setTime_slots(List<TimeSlot> time_slots) {
        this.time_slots = time_slots;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setVendor_id(int vendor_id) {
        this.vendor_id = vendor_id;
    }
}
