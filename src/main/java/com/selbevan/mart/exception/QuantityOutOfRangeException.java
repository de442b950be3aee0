/*
 * Unchecked exception for a quantity out of range, with a fixed default message or a
 * caller-supplied one.
 */
package com.selbevan.mart.exception;

public class QuantityOutOfRangeException extends RuntimeException {
    private static final long serialVersionUID = 44L;

    public QuantityOutOfRangeException() {
        super("Quantity is out of range");
    }

    public QuantityOutOfRangeException(String detailMessage) {
        super(detailMessage);
    }
}
