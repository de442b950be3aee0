package com.selbevan.mart.models;

/**
 * Has no fields or methods, so nothing is read or written through it.
 */
public class From {
}
