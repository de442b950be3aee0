/*
 * Assigns TopBrandsProduct's toolbar, title, progress bar, both RecyclerViews and brand image from
 * the inflated view tree, after the parent binding has run. Each lookup throws at bind time if a
 * view is missing or is not of the requested class, with the quoted field name in the message.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevan.mart.R;

import butterknife.internal.Utils;

public class TopBrandsProduct_ViewBinding extends BaseActivity_ViewBinding {
  public TopBrandsProduct_ViewBinding(TopBrandsProduct target, View source) {
    super(target, source);

    target.toolbar = Utils.castView(
    Utils.findRequiredView(source, 2131361961, "field 'toolbar'"), 2131361961, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.castView(
    Utils.findRequiredView(source, 2131363796, "field 'titleToolbar'"), 2131363796, "field 'titleToolbar'", TextView.class);
    // Unlike the other fields, this one is found through the R.id.progressBar constant; the lookup
    // and the failure behaviour are the same.
    target.progressBar = Utils.castView(
    Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerViewProducts = Utils.castView(
    Utils.findRequiredView(source, 2131363258, "field 'recyclerViewProducts'"), 2131363258, "field 'recyclerViewProducts'", RecyclerView.class);
    target.recyclerViewCategory = Utils.castView(
    Utils.findRequiredView(source, 2131363259, "field 'recyclerViewCategory'"), 2131363259, "field 'recyclerViewCategory'", RecyclerView.class);
    target.ivBrands = Utils.castView(
    Utils.findRequiredView(source, 2131362758, "field 'ivBrands'"), 2131362758, "field 'ivBrands'", ImageView.class);
  }
}
