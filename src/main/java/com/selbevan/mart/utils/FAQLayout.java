/*
 * A collapsible question-and-answer row. Inflating its layout binds the heading, description,
 * divider and expandable section through ButterKnife, and XML attributes then fill them through
 * the setters. The setters both update the bound views and store the strings, so the getters
 * return what was last set, the description in its reformatted HTML form. Each click on the header
 * gives an animated toggle of the section.
 */
package com.selbevan.mart.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.R;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

public class FAQLayout extends LinearLayout {
    @butterknife.BindView(R.id.divider)
    public View divider;
    @butterknife.BindView(R.id.expandable)
    public ExpandableLinearLayout expandableLinearLayout;
    public String heading;
    public String description;
    @BindView(R.id.text_desc)
    public TextView textViewDesc;

    @BindView(R.id.text_heading)
    public TextView textViewHeading;

    /**
     * The generated binding attaches this to the header view; each call flips the section between
     * expanded and collapsed.
     */
    @OnClick
    public void onClick(View view) {
        expandableLinearLayout.toggle(true);
    }

    public FAQLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Binding must come before the attributes are read, because every setter writes to a bound
        // view and would hit a null field otherwise.
        ButterKnife.bind(this, ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131558532, this, true));
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.FAQLayout);
        int indexCount = attributes.getIndexCount();
        // Only attributes actually set in XML are visited, so unset ones leave their views alone;
        // index 0 sets the description, 1 the heading, 2 the divider, shown by default.
        for (int position = 0; position < indexCount; position++) {
            int index = attributes.getIndex(position);
            if (index == 0) {
                setDescription(attributes.getString(index));
            } else if (index == 1) {
                setHeading(attributes.getString(index));
            } else if (index == 2) {
                setDivider(attributes.getBoolean(index, true));
            }
        }
        // The TypedArray is shared and must be recycled once all values are read.
        attributes.recycle();
    }

    public String getHeading() {
        return this.heading;
    }

    public String getDescription() {
        return this.description;
    }

    public void setHeading(String heading) {
        this.textViewHeading.setText(heading);
        this.heading = heading;
    }

    public void setDescription(String text) {
        // List tags become line breaks and bullet prefixes so Html.fromHtml can show them as plain
        // lines. For example, "<ul><li>A</li></ul>" becomes "<br>•&nbsp;&nbsp;&nbsp;&nbsp;A<br>".
        // A null text throws here.
        String formatted = text.replace("<ul>", "<br>").replace("</ul>", "").replace("<li>", "•&nbsp;&nbsp;&nbsp;&nbsp;").replace("</li>", "<br>");
        if (Build.VERSION.SDK_INT >= 24) {
            this.textViewDesc.setText(Html.fromHtml(formatted, 63));
        } else {
            this.textViewDesc.setText(Html.fromHtml(formatted));
        }
        this.description = formatted;
    }

    public void setDivider(boolean visible) {
        this.divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
