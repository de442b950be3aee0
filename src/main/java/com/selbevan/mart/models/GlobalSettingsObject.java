/*
 * One key and value pair of strings, readable through getters, with no setters.
 */
package com.selbevan.mart.models;

public class GlobalSettingsObject {
    public String key;
    public String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
