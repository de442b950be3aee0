/*
 * An empty Serializable type with no fields, state or behavior.
 */
package com.selbevan.mart.models;

import java.io.Serializable;

public class To implements Serializable {
}
