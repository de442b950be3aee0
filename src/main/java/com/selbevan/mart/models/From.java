/*
 * Empty Serializable type with no fields or methods, so it carries no data.
 */
package com.selbevan.mart.models;

import java.io.Serializable;

public class From implements Serializable {
}
