/*
 * Pairs a channel string with a Source; Serializable so it can nest inside tickets.
 */
package com.selbevan.mart.models;

import java.io.Serializable;

public class Via implements Serializable {

    public String channel;

    public Source source;

}
