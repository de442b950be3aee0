package com.selbevan.mart.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selbevan.mart.R;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

import o.b.b;
import o.b.c;

public class FAQLayout_ViewBinding implements Unbinder {
    public FAQLayout_ViewBinding(final FAQLayout target, View view) {

        // Each view is looked up by id and cast to its field type, with the field name used in
        // lookup errors.
        target.textViewHeading = (TextView) c.a(c.b(view, R.id.text_heading, "field 'textViewHeading'"), R.id.text_heading, "field 'textViewHeading'", TextView.class);
        target.textViewDesc = (TextView) c.a(c.b(view, R.id.text_desc, "field 'textViewDesc'"), R.id.text_desc, "field 'textViewDesc'", TextView.class);
        target.divider = c.b(view, R.id.divider, "field 'divider'");
        target.expandableLinearLayout = (ExpandableLinearLayout) c.a(c.b(view, R.id.expandable, "field 'expandableLinearLayout'"), R.id.expandable, "field 'expandableLinearLayout'", ExpandableLinearLayout.class);
        // Clicking the header only forwards to onClick, which toggles the expandable section with
        // animation.
        c.b(view, R.id.expandable_header, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
    }
}
