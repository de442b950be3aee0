/*
 * A field-less view holder whose protected constructor passes null as item view.
 */
package com.selbevan.mart.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewUnitList$UnitViewHolder extends RecyclerView.ViewHolder {
    protected RecycleViewUnitList$UnitViewHolder() {
        super(null);
    }
}
