/*
 * Fills ThreeDsPaymentDialg's web view, loading layout and progress bar fields from the inflated
 * layout; each is looked up as a required view by id and cast to its field type. unbind does
 * nothing, so the references stay set.
 */
package com.selbevan.mart.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class ThreeDsPaymentDialg_ViewBinding implements Unbinder {
  public ThreeDsPaymentDialg_ViewBinding(ThreeDsPaymentDialg target, View source) {
    target.webView = Utils.castView(Utils.findRequiredView(source, com.selbevan.mart.R.id.webview, "field 'webView'"), com.selbevan.mart.R.id.webview, "field 'webView'", WebView.class);
    target.loadingLayout = Utils.castView(Utils.findRequiredView(source, com.selbevan.mart.R.id.loading_layout, "field 'loadingLayout'"), com.selbevan.mart.R.id.loading_layout, "field 'loadingLayout'", ConstraintLayout.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
