/*
 * Holds public from and to values and an untyped rel value.
 */
package com.selbevan.mart.models;

import java.io.Serializable;

public class Source implements Serializable {

    public From from;
    public To to;
    public Object rel;
}
