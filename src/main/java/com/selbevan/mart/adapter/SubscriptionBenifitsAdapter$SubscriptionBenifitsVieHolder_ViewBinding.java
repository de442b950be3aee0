/*
 * Fills the title, detail and icon fields of a
 * SubscriptionBenifitsAdapter.SubscriptionBenifitsVieHolder by finding each required child of the
 * row view by id and casting it to its widget type. A missing id or a wrong type makes ButterKnife
 * throw during holder creation. unbind is empty, so the fields keep their references.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class SubscriptionBenifitsAdapter$SubscriptionBenifitsVieHolder_ViewBinding implements Unbinder {
    public SubscriptionBenifitsAdapter$SubscriptionBenifitsVieHolder_ViewBinding(SubscriptionBenifitsAdapter.SubscriptionBenifitsVieHolder subscriptionBenifitsVieHolder, View view) {
        subscriptionBenifitsVieHolder.textViewTitle = Utils.castView(Utils.findRequiredView(view, R.id.textViewTitle, "field 'textViewTitle'"), R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        subscriptionBenifitsVieHolder.textViewDetail = Utils.castView(Utils.findRequiredView(view, R.id.textViewDetail, "field 'textViewDetail'"), R.id.textViewDetail, "field 'textViewDetail'", TextView.class);
        subscriptionBenifitsVieHolder.imageView = Utils.castView(Utils.findRequiredView(view, R.id.ivBenifits, "field 'imageView'"), R.id.ivBenifits, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
