/*
 * Connects OrderReceiptActivity's annotated fields and click handlers to the views in its layout.
 * The base binding runs first, then each id is looked up under the given source view and cast to
 * the field's type. Butter Knife's required lookup fails with the quoted field name if an id is
 * absent, so the layout must contain every id listed. The two button handlers go through
 * debouncing listeners before reaching the activity.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevan.mart.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderReceiptActivity_ViewBinding extends BaseActivity_ViewBinding {
  public OrderReceiptActivity_ViewBinding(OrderReceiptActivity target, View source) {
    super(target, source);

    // castView checks the found view against the expected class and reports the field name on a
    // mismatch.
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.textViewNothing = Utils.castView(Utils.findRequiredView(source, R.id.textViewNothing, "field 'textViewNothing'"), R.id.textViewNothing, "field 'textViewNothing'", TextView.class);
    View view;
    // One lookup serves both the field assignment and the click listener for the same button.
    view = Utils.findRequiredView(source, R.id.btn_reorder, "field 'btnReorder' and method 'actionReorder'");
    target.btnReorder = Utils.castView(view, R.id.btn_reorder, "field 'btnReorder'", Button.class);
    // Butter Knife's debouncing listener ignores a second click that arrives before it re-enables,
    // so a quick double tap runs actionReorder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.actionReorder(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_to_cart, "field 'btnAddToCart' and method 'actionAddToCart'");
    target.btnAddToCart = Utils.castView(view, R.id.btn_add_to_cart, "field 'btnAddToCart'", Button.class);
    // Same debouncing for add-to-cart, which otherwise could add the whole order twice on a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.actionAddToCart(clickedView);
      }
    });
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'titleToolbar'"), R.id.title, "field 'titleToolbar'", TextView.class);
    target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }
}
