package com.selbevan.mart.models;

import java.io.Serializable;

/**
 * One complaint tag with its question; Serializable because ComplaintSingleModel carries it in
 * bundles. Field names match the JSON keys directly.
 */
public class Tag implements Serializable {

    public String title;

    public Question question;

    public String getTitle() {
        return title;
    }
}
