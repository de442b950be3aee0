/*
 * Fills the public view fields of a CartItemsListAdapter.ProductViewHolder from the product row
 * view when that holder's constructor calls ButterKnife.bind. The constructor styles and wires
 * several of these views right after the bind, so each one must be present and of the stated type.
 * Otherwise construction fails with an exception naming the field.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class CartItemsListAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  public CartItemsListAdapter$ProductViewHolder_ViewBinding(
      CartItemsListAdapter.ProductViewHolder target, View source) {
    // textViewName and image use the same ids that the unavailable-item binding reads into
    // differently named fields, so both row layouts share these ids.
    target.textViewName = Utils.castView(Utils.findRequiredView(source, R.id.textViewName, "field 'textViewName'"), R.id.textViewName, "field 'textViewName'", TextView.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.textViewSize = Utils.castView(Utils.findRequiredView(source, R.id.textViewSize, "field 'textViewSize'"), R.id.textViewSize, "field 'textViewSize'", TextView.class);
    target.textViewPrice = Utils.castView(Utils.findRequiredView(source, R.id.textViewPrice, "field 'textViewPrice'"), R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
    target.textViewOldPrice = Utils.castView(Utils.findRequiredView(source, R.id.textViewOldPrice, "field 'textViewOldPrice'"), R.id.textViewOldPrice, "field 'textViewOldPrice'", TextView.class);
    // ivPlus, ivMinus and ivForward are cast to ImageButton, so the layout must use ImageButton or
    // a subclass at these ids. The holder calls setColorFilter and setImageResource on them.
    target.ivPlus = Utils.castView(Utils.findRequiredView(source, R.id.ivPlus, "field 'ivPlus'"), R.id.ivPlus, "field 'ivPlus'", ImageButton.class);
    target.ivMinus = Utils.castView(Utils.findRequiredView(source, R.id.ivMinus, "field 'ivMinus'"), R.id.ivMinus, "field 'ivMinus'", ImageButton.class);
    target.textViewQuantity = Utils.castView(Utils.findRequiredView(source, R.id.textViewQuantity, "field 'textViewQuantity'"), R.id.textViewQuantity, "field 'textViewQuantity'", TextView.class);
    target.tvDealTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvDealTitle, "field 'tvDealTitle'"), R.id.tvDealTitle, "field 'tvDealTitle'", TextView.class);
    target.btnAddToCart = Utils.castView(Utils.findRequiredView(source, R.id.btnAddToCart, "field 'btnAddToCart'"), R.id.btnAddToCart, "field 'btnAddToCart'", Button.class);
    target.tvDealExpiry = Utils.castView(Utils.findRequiredView(source, R.id.tvDealExpiry, "field 'tvDealExpiry'"), R.id.tvDealExpiry, "field 'tvDealExpiry'", TextView.class);
    target.ivForward = Utils.castView(Utils.findRequiredView(source, R.id.ivForward, "field 'ivForward'"), R.id.ivForward, "field 'ivForward'", ImageButton.class);
    // addToCartQtyBg stays an untyped View, since the holder only styles its background; any view
    // class works here.
    target.addToCartQtyBg = Utils.findRequiredView(source, R.id.addToCartQtyBg, "field 'addToCartQtyBg'");
    target.feedBackLayout = Utils.castView(Utils.findRequiredView(source, R.id.feedBackLayout, "field 'feedBackLayout'"), R.id.feedBackLayout, "field 'feedBackLayout'", LinearLayout.class);
    // flashDealLayout and tvFlashDealTimer are the views that the per-second flash deal refresh
    // shows, hides and rewrites.
    target.flashDealLayout = Utils.castView(Utils.findRequiredView(source, R.id.flashDealLayout, "field 'flashDealLayout'"), R.id.flashDealLayout, "field 'flashDealLayout'", ConstraintLayout.class);
    target.tvFlashDealTimer = Utils.castView(Utils.findRequiredView(source, R.id.tvFlashDealTimer, "field 'tvFlashDealTimer'"), R.id.tvFlashDealTimer, "field 'tvFlashDealTimer'", TextView.class);
  }

  @Override
  public void unbind() {
    // Bound views are not released.
  }
}
