/*
 * Horizontal LinearLayoutManager, built without a context, that reports it cannot scroll
 * horizontally.
 */
package com.selbevan.mart.utils;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLayoutManager extends LinearLayoutManager {
    protected CustomLayoutManager() {
        super(null, 0, false);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
