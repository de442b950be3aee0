/*
 * Connects a ProductViewHolder's fields to the child views of one inflated product row. The
 * constructor does all the work. For each field it finds a required child of the source view by
 * resource id and casts it to the field's declared widget type. The holder runs this through
 * ButterKnife.bind at the start of its own constructor, before it styles any of these views or
 * attaches listeners to them. That ordering is required: the holder's later code reads every field
 * and expects it to be non-null.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

/**
 * ButterKnife.bind finds this class by taking the target's class name and adding the _ViewBinding
 * suffix. Renaming the holder or its outer class without renaming this one stops the binding from
 * being found.
 */
public class ProductListAdapterDiffUtils$ProductViewHolder_ViewBinding implements  Unbinder  {

    /**
     * Assigns the fields one at a time in source order. ButterKnife's findRequiredView throws
     * IllegalStateException when no child has the id, and the description string names the field
     * in that message. castView throws the same exception when the view found is not of the
     * requested class. Either failure stops the constructor, so a layout missing any one of these
     * ids cannot be bound.
     */
    public ProductListAdapterDiffUtils$ProductViewHolder_ViewBinding( ProductListAdapterDiffUtils.ProductViewHolder target,   View source) {
        target.textViewName =  Utils.castView( Utils.findRequiredView(source, R.id.name, "field 'textViewName'"), R.id.name, "field 'textViewName'",  TextView.class);
        target.image =  Utils.castView( Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'",  ImageView.class);
        target.textViewSize =  Utils.castView( Utils.findRequiredView(source, R.id.size, "field 'textViewSize'"), R.id.size, "field 'textViewSize'",  TextView.class);
        target.textViewPrice =  Utils.castView( Utils.findRequiredView(source, R.id.selling_price, "field 'textViewPrice'"), R.id.selling_price, "field 'textViewPrice'",  TextView.class);
        target.tvOldPrice =  Utils.castView( Utils.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'"), R.id.tv_old_price, "field 'tvOldPrice'",  TextView.class);
        target.ivPlus =  Utils.castView( Utils.findRequiredView(source, R.id.up, "field 'ivPlus'"), R.id.up, "field 'ivPlus'",  ImageButton.class);
        target.inMinus =  Utils.castView( Utils.findRequiredView(source, R.id.down, "field 'inMinus'"), R.id.down, "field 'inMinus'",  ImageButton.class);
        target.textViewQuantity =  Utils.castView( Utils.findRequiredView(source, R.id.quantity, "field 'textViewQuantity'"), R.id.quantity, "field 'textViewQuantity'",  TextView.class);
        target.tvDealTitle =  Utils.castView( Utils.findRequiredView(source, R.id.tv_deal_title, "field 'tvDealTitle'"), R.id.tv_deal_title, "field 'tvDealTitle'",  TextView.class);
        target.btnAddToCart =  Utils.castView( Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddToCart'"), R.id.btn_add_cart, "field 'btnAddToCart'",  Button.class);
        // There is no cast here because the field is declared as a plain View. Any widget with
        // this id satisfies it, and the holder only restyles its background.
        target.addToCartQtyBg =  Utils.findRequiredView(source, R.id.add_to_cart_qty_bg, "field 'addToCartQtyBg'");
        target.feedBackLayout =  Utils.castView( Utils.findRequiredView(source, R.id.feedback_layout, "field 'feedBackLayout'"), R.id.feedback_layout, "field 'feedBackLayout'",  LinearLayout.class);
        target.feedBackRecyclerView =  Utils.castView( Utils.findRequiredView(source, R.id.rv_feedback, "field 'feedBackRecyclerView'"), R.id.rv_feedback, "field 'feedBackRecyclerView'",  RecyclerView.class);
        target.feedBackDescription =  Utils.castView( Utils.findRequiredView(source, R.id.feedback, "field 'feedBackDescription'"), R.id.feedback, "field 'feedBackDescription'",  AppCompatEditText.class);
        target.submit =  Utils.castView( Utils.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'",  Button.class);
        target.rlHlodSimliarProdudct =  Utils.castView( Utils.findRequiredView(source, R.id.rlHlodSimliarProdudct, "field 'rlHlodSimliarProdudct'"), R.id.rlHlodSimliarProdudct, "field 'rlHlodSimliarProdudct'",  RelativeLayout.class);
        target.progressBar =  Utils.castView( Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'",  ProgressBar.class);
        target.tvSimiliarProduct =  Utils.castView( Utils.findRequiredView(source, R.id.tvSimiliarProduct, "field 'tvSimiliarProduct'"), R.id.tvSimiliarProduct, "field 'tvSimiliarProduct'",  TextView.class);
        target.ivCloseReccomendation =  Utils.castView( Utils.findRequiredView(source, R.id.ivCloseReccomendation, "field 'ivCloseReccomendation'"), R.id.ivCloseReccomendation, "field 'ivCloseReccomendation'",  ImageView.class);
        target.rvSimiliarProduct =  Utils.castView( Utils.findRequiredView(source, R.id.rvSimiliarProduct, "field 'rvSimiliarProduct'"), R.id.rvSimiliarProduct, "field 'rvSimiliarProduct'",  RecyclerView.class);
        // A ConstraintLayout Group has no drawing of its own. It sets the visibility of the views
        // it references, which lets the adapter show or hide the whole recommendation block with
        // one call.
        target.reccomdationGroup =  Utils.castView( Utils.findRequiredView(source, R.id.reccomdationGroup, "field 'reccomdationGroup'"), R.id.reccomdationGroup, "field 'reccomdationGroup'",  Group.class);
        target.btnNotify =  Utils.castView( Utils.findRequiredView(source, R.id.btnNotify, "field 'btnNotify'"), R.id.btnNotify, "field 'btnNotify'",  Button.class);
        target.ivOutOfStock =  Utils.castView( Utils.findRequiredView(source, R.id.ivOutOfStock, "field 'ivOutOfStock'"), R.id.ivOutOfStock, "field 'ivOutOfStock'",  ImageView.class);
        target.flashDealLayout =  Utils.castView( Utils.findRequiredView(source, R.id.flashDealLayout, "field 'flashDealLayout'"), R.id.flashDealLayout, "field 'flashDealLayout'",  ConstraintLayout.class);
        target.tvFlashDealTimer =  Utils.castView( Utils.findRequiredView(source, R.id.tvFlashDealTimer, "field 'tvFlashDealTimer'"), R.id.tvFlashDealTimer, "field 'tvFlashDealTimer'",  TextView.class);
    }

    @Override
    public void unbind() {
    }
}
