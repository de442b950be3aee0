/*
 * Binds the three views of one time-slot row to the fields of a
 * TimeSelectionListAdapter.ViewHolder. The constructor does all the work, so every field is set as
 * soon as it returns.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class TimeSelectionListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public TimeSelectionListAdapter$ViewHolder_ViewBinding(TimeSelectionListAdapter.ViewHolder viewHolder, View view) {
        // Each lookup is required. If the row layout lacks the id, or the view is of another type,
        // the call fails instead of leaving the field null.
        viewHolder.tvTitle = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363796, "field 'tvTitle'"), 2131363796, "field 'tvTitle'", TextView.class);
        viewHolder.checkBox = (CheckBox) Utils.castView(Utils.findRequiredView(view, R.id.checkbox, "field 'checkBox'"), R.id.checkbox, "field 'checkBox'", CheckBox.class);
        viewHolder.message = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
