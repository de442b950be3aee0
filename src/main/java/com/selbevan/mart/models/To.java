package com.selbevan.mart.models;

/**
 * Has no fields, so deserializing into it keeps nothing.
 */
public class To {
}
