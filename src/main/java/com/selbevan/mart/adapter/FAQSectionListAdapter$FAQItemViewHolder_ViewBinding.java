/*
 * Assigns the FAQLayout found by id to FAQItemViewHolder.faqLayout when ButterKnife.bind runs in
 * that holder's constructor; a missing view, or one that is not an FAQLayout, throws
 * IllegalStateException.
 */
package com.selbevan.mart.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;
import com.selbevan.mart.utils.FAQLayout;

public class FAQSectionListAdapter$FAQItemViewHolder_ViewBinding implements Unbinder {
    public FAQSectionListAdapter$FAQItemViewHolder_ViewBinding(FAQSectionListAdapter.FAQItemViewHolder target, View source) {
        target.faqLayout = Utils.castView(Utils.findRequiredView(source, R.id.faq_layout, "field 'faqLayout'"), R.id.faq_layout, "field 'faqLayout'", FAQLayout.class);
    }

    @Override
    public void unbind() {
    }
}
