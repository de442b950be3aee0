/*
 * Wires a FAQLayout to its inflated layout: each field is looked up by id, checked for type and
 * assigned, and clicks on the header view go to FAQLayout.onClick.
 */
package com.selbevan.mart.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selbevan.mart.R;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FAQLayout_ViewBinding implements Unbinder {
    public FAQLayout_ViewBinding(final FAQLayout target, View view) {

        // findRequiredView and castView fail with an error naming the field when an id is missing
        // or has the wrong type, so a bad layout fails at binding.
        target.textViewHeading = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.text_heading, "field 'textViewHeading'"), R.id.text_heading, "field 'textViewHeading'", TextView.class);
        target.textViewDesc = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.text_desc, "field 'textViewDesc'"), R.id.text_desc, "field 'textViewDesc'", TextView.class);
        target.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
        target.expandableLinearLayout = (ExpandableLinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.expandable, "field 'expandableLinearLayout'"), R.id.expandable, "field 'expandableLinearLayout'", ExpandableLinearLayout.class);
        // The debouncing listener drops repeat clicks that arrive before the first is handled, so
        // one tap toggles the section once.
        Utils.findRequiredView(view, R.id.expandable_header, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
