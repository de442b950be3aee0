package com.selbevan.mart.models;

/**
 * Channel and source of a ticket, filled straight from JSON by field name.
 */
public class Via {

    public String channel;

    public Source source;

}
