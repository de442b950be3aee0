/*
 * Assigns the header row's title TextView, found by id, to FAQHeaderViewHolder.tvHeaderTitle when
 * ButterKnife.bind runs in that holder's constructor; a missing or mistyped view throws
 * IllegalStateException.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class FAQSectionListAdapter$FAQHeaderViewHolder_ViewBinding implements Unbinder {
    public FAQSectionListAdapter$FAQHeaderViewHolder_ViewBinding(FAQSectionListAdapter.FAQHeaderViewHolder target, View source) {
        target.tvHeaderTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_header_title, "field 'tvHeaderTitle'"), R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
