/*
 * Finds each view of a product row by resource id and assigns it to the matching public field of a
 * DealsAndSimilarListAdapterDiffUtils.ProductViewHolder. ButterKnife.bind in the holder's
 * constructor locates this class by the holder's name plus the _ViewBinding suffix. As a result,
 * all fifteen fields are set before that constructor styles the views and attaches listeners.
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

/**
 * Implements Unbinder so ButterKnife.bind can return it, but the holder's constructor discards
 * that return value.
 */
public class DealsAndSimilarListAdapterDiffUtils$ProductViewHolder_ViewBinding implements Unbinder {
    public DealsAndSimilarListAdapterDiffUtils$ProductViewHolder_ViewBinding(DealsAndSimilarListAdapterDiffUtils.ProductViewHolder target, View source) {
        // Each lookup throws IllegalStateException naming the quoted field when the id is absent
        // from the row, and castView throws the same way when the view is not of the stated class,
        // so a layout change fails at holder creation rather than at first use.
        target.textViewName = Utils.castView(Utils.findRequiredView(source, R.id.tv_product_name, "field 'textViewName'"), R.id.tv_product_name, "field 'textViewName'", TextView.class);
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.img_product, "field 'image'"), R.id.img_product, "field 'image'", ImageView.class);
        target.textViewPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_product_price, "field 'textViewPrice'"), R.id.tv_product_price, "field 'textViewPrice'", TextView.class);
        target.tvOldPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'"), R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        target.textViewUnit = Utils.castView(Utils.findRequiredView(source, R.id.tv_product_unit, "field 'textViewUnit'"), R.id.tv_product_unit, "field 'textViewUnit'", TextView.class);
        target.ivPlus = Utils.castView(Utils.findRequiredView(source, R.id.iv_qty_selector_plus, "field 'ivPlus'"), R.id.iv_qty_selector_plus, "field 'ivPlus'", ImageButton.class);
        target.ivMinus = Utils.castView(Utils.findRequiredView(source, R.id.iv_qty_selector_minus, "field 'ivMinus'"), R.id.iv_qty_selector_minus, "field 'ivMinus'", ImageButton.class);
        target.btnAddToCart = Utils.castView(Utils.findRequiredView(source, R.id.btn_qty_add_to_cart, "field 'btnAddToCart'"), R.id.btn_qty_add_to_cart, "field 'btnAddToCart'", Button.class);
        target.tvQuantity = Utils.castView(Utils.findRequiredView(source, R.id.btn_qty_selected, "field 'tvQuantity'"), R.id.btn_qty_selected, "field 'tvQuantity'", TextView.class);
        target.tvDealTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_deal_title, "field 'tvDealTitle'"), R.id.tv_deal_title, "field 'tvDealTitle'", TextView.class);
        // The holder declares this field as a plain View, so it is stored without a cast.
        target.addToCartQtyBg = Utils.findRequiredView(source, R.id.viewAddToCartQtyBg, "field 'addToCartQtyBg'");
        target.btnNotify = Utils.castView(Utils.findRequiredView(source, R.id.btn_notify, "field 'btnNotify'"), R.id.btn_notify, "field 'btnNotify'", Button.class);
        target.ivOutOfStock = Utils.castView(Utils.findRequiredView(source, R.id.img_out_of_stock, "field 'ivOutOfStock'"), R.id.img_out_of_stock, "field 'ivOutOfStock'", ImageView.class);
        target.flashDealLayout = Utils.castView(Utils.findRequiredView(source, R.id.flash_deal_layout, "field 'flashDealLayout'"), R.id.flash_deal_layout, "field 'flashDealLayout'", ConstraintLayout.class);
        target.tvFlashDealTimer = Utils.castView(Utils.findRequiredView(source, R.id.tv_flash_deal_timer, "field 'tvFlashDealTimer'"), R.id.tv_flash_deal_timer, "field 'tvFlashDealTimer'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the holder keeps its view references for its whole lifetime.
     */
    @Override
    public void unbind() {
    }
}
