package com.selbevan.mart.models;

/**
 * Holds from and to endpoints plus an untyped rel value.
 */
public class Source {

    public From from;
    public To to;
    public Object rel;
}
