/*
 * Wires the fifteen views of one deals or similar-products row into the matching fields of
 * DealsAndSimilarListAdapter.ProductViewHolder. The constructor does all the work: it looks up
 * each view by its resource ID inside the row view and assigns it to a field. ButterKnife.bind in
 * the holder's constructor creates this object, so every field is filled before the holder applies
 * styling or attaches click listeners. unbind has nothing to release.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class DealsAndSimilarListAdapter$ProductViewHolder_ViewBinding implements Unbinder {
    /**
     * Each lookup uses findRequiredView, which throws if the ID is absent from the inflated
     * layout. A layout missing any of these views therefore fails here, not later with a null
     * field. castView then checks the view's type and fails with the quoted field name in its
     * message if the type is wrong.
     */
    public DealsAndSimilarListAdapter$ProductViewHolder_ViewBinding(DealsAndSimilarListAdapter.ProductViewHolder productViewHolder, View view) {
        // The quoted description such as "field 'textViewName'" is used only in error messages, to
        // name the field whose view could not be found or cast.
        productViewHolder.textViewName = Utils.castView(Utils.findRequiredView(view, R.id.text_view_name, "field 'textViewName'"), R.id.text_view_name, "field 'textViewName'", TextView.class);
        productViewHolder.image = Utils.castView(Utils.findRequiredView(view, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        productViewHolder.textViewPrice = Utils.castView(Utils.findRequiredView(view, R.id.text_view_price, "field 'textViewPrice'"), R.id.text_view_price, "field 'textViewPrice'", TextView.class);
        productViewHolder.tvOldPrice = Utils.castView(Utils.findRequiredView(view, R.id.tv_old_price, "field 'tvOldPrice'"), R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        productViewHolder.textViewUnit = Utils.castView(Utils.findRequiredView(view, R.id.text_view_unit, "field 'textViewUnit'"), R.id.text_view_unit, "field 'textViewUnit'", TextView.class);
        productViewHolder.ivPlus = Utils.castView(Utils.findRequiredView(view, R.id.iv_plus, "field 'ivPlus'"), R.id.iv_plus, "field 'ivPlus'", ImageButton.class);
        productViewHolder.ivMinus = Utils.castView(Utils.findRequiredView(view, R.id.iv_minus, "field 'ivMinus'"), R.id.iv_minus, "field 'ivMinus'", ImageButton.class);
        productViewHolder.btnAddToCart = Utils.castView(Utils.findRequiredView(view, R.id.btn_add_to_cart, "field 'btnAddToCart'"), R.id.btn_add_to_cart, "field 'btnAddToCart'", Button.class);
        productViewHolder.tvQuantity = Utils.castView(Utils.findRequiredView(view, R.id.tv_Quantity, "field 'tvQuantity'"), R.id.tv_Quantity, "field 'tvQuantity'", TextView.class);
        productViewHolder.tvDealTitle = Utils.castView(Utils.findRequiredView(view, R.id.tv_deal_title, "field 'tvDealTitle'"), R.id.tv_deal_title, "field 'tvDealTitle'", TextView.class);
        // addToCartQtyBg is declared as a plain View, so the found view is assigned without a type
        // check.
        productViewHolder.addToCartQtyBg = Utils.findRequiredView(view, R.id.add_to_cart_bg, "field 'addToCartQtyBg'");
        productViewHolder.btnNotify = Utils.castView(Utils.findRequiredView(view, R.id.btn_notify, "field 'btnNotify'"), R.id.btn_notify, "field 'btnNotify'", Button.class);
        productViewHolder.ivOutOfStock = Utils.castView(Utils.findRequiredView(view, R.id.iv_out_of_stock, "field 'ivOutOfStock'"), R.id.iv_out_of_stock, "field 'ivOutOfStock'", ImageView.class);
        // The view with this ID must be a ConstraintLayout or a subclass of it, or castView
        // rejects it.
        productViewHolder.flashDealLayout = Utils.castView(Utils.findRequiredView(view, R.id.flash_deal_layout, "field 'flashDealLayout'"), R.id.flash_deal_layout, "field 'flashDealLayout'", ConstraintLayout.class);
        productViewHolder.tvFlashDealTimer = Utils.castView(Utils.findRequiredView(view, R.id.tv_flash_deal_timer, "field 'tvFlashDealTimer'"), R.id.tv_flash_deal_timer, "field 'tvFlashDealTimer'", TextView.class);
    }

    // No references are kept after binding, so there is nothing to release.
    @Override
    public void unbind() {
    }
}
