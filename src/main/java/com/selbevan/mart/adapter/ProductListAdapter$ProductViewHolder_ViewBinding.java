/*
 * Fills the view fields of a ProductListAdapter.ProductViewHolder from one inflated row. Each view
 * is looked up by its resource id inside the source view and cast to the field's declared widget
 * type. Every lookup is required. ButterKnife's findRequiredView throws when the id is absent, and
 * castView throws when the view found is of a different class. So a layout change that removes or
 * retypes any of these ids makes creating the row fail.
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
 * Implements Unbinder because that is the type ButterKnife.bind returns. The class name follows
 * ButterKnife's convention: the target's binary class name plus _ViewBinding, which is how the
 * library finds this binding for the nested holder class.
 */
public class ProductListAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  /**
   * target is the holder whose fields get filled, and source is its row view. The lookups run top
   * to bottom, so the first missing or mistyped id throws and the remaining fields stay unset.
   */
  public ProductListAdapter$ProductViewHolder_ViewBinding(ProductListAdapter.ProductViewHolder target,
      View source) {
    // The quoted field description is used only in the exception message, so a failure names the
    // holder field rather than just the numeric id.
    target.textViewName = Utils.castView(Utils.findRequiredView(source, R.id.text_view_product_name, "field 'textViewName'"), R.id.text_view_product_name, "field 'textViewName'", TextView.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image_view2, "field 'image'"), R.id.image_view2, "field 'image'", ImageView.class);
    target.textViewSize = Utils.castView(Utils.findRequiredView(source, R.id.text_view_product_quantity, "field 'textViewSize'"), R.id.text_view_product_quantity, "field 'textViewSize'", TextView.class);
    target.textViewPrice = Utils.castView(Utils.findRequiredView(source, R.id.text_view_product_price, "field 'textViewPrice'"), R.id.text_view_product_price, "field 'textViewPrice'", TextView.class);
    target.tvOldPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'"), R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.ivPlus = Utils.castView(Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus'"), R.id.iv_plus, "field 'ivPlus'", ImageButton.class);
    target.inMinus = Utils.castView(Utils.findRequiredView(source, R.id.in_minus, "field 'inMinus'"), R.id.in_minus, "field 'inMinus'", ImageButton.class);
    target.textViewQuantity = Utils.castView(Utils.findRequiredView(source, R.id.text_view_product_cart_count, "field 'textViewQuantity'"), R.id.text_view_product_cart_count, "field 'textViewQuantity'", TextView.class);
    target.tvDealTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_deal_title, "field 'tvDealTitle'"), R.id.tv_deal_title, "field 'tvDealTitle'", TextView.class);
    target.btnAddToCart = Utils.castView(Utils.findRequiredView(source, R.id.btn_add_to_cart, "field 'btnAddToCart'"), R.id.btn_add_to_cart, "field 'btnAddToCart'", Button.class);
    // Kept as a plain View with no cast, so any widget type at this id satisfies the binding.
    target.addToCartQtyBg = Utils.findRequiredView(source, R.id.addqtybg, "field 'addToCartQtyBg'");
    target.feedBackLayout = Utils.castView(Utils.findRequiredView(source, R.id.feedback_layout, "field 'feedBackLayout'"), R.id.feedback_layout, "field 'feedBackLayout'", LinearLayout.class);
    target.feedBackRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.feedBackRecyclerView, "field 'feedBackRecyclerView'"), R.id.feedBackRecyclerView, "field 'feedBackRecyclerView'", RecyclerView.class);
    target.feedBackDescription = Utils.castView(Utils.findRequiredView(source, R.id.et_feedBack, "field 'feedBackDescription'"), R.id.et_feedBack, "field 'feedBackDescription'", AppCompatEditText.class);
    target.submit = Utils.castView(Utils.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'", Button.class);
    // The id recommendation_layout fills a field whose name differs from it, and the holder's code
    // refers to the field name.
    target.rlHlodSimliarProdudct = Utils.castView(Utils.findRequiredView(source, R.id.recommendation_layout, "field 'rlHlodSimliarProdudct'"), R.id.recommendation_layout, "field 'rlHlodSimliarProdudct'", RelativeLayout.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvSimiliarProduct = Utils.castView(Utils.findRequiredView(source, R.id.tv_similar_pdt, "field 'tvSimiliarProduct'"), R.id.tv_similar_pdt, "field 'tvSimiliarProduct'", TextView.class);
    target.ivCloseReccomendation = Utils.castView(Utils.findRequiredView(source, R.id.iv_close_reccomendation, "field 'ivCloseReccomendation'"), R.id.iv_close_reccomendation, "field 'ivCloseReccomendation'", ImageView.class);
    target.rvSimiliarProduct = Utils.castView(Utils.findRequiredView(source, R.id.rv_similar_pdt, "field 'rvSimiliarProduct'"), R.id.rv_similar_pdt, "field 'rvSimiliarProduct'", RecyclerView.class);
    // A ConstraintLayout Group holds no views of its own; setting its visibility changes every
    // view it references at once.
    target.reccomdationGroup = Utils.castView(Utils.findRequiredView(source, R.id.reccomdation_group, "field 'reccomdationGroup'"), R.id.reccomdation_group, "field 'reccomdationGroup'", Group.class);
    target.btnNotify = Utils.castView(Utils.findRequiredView(source, R.id.btn_notify, "field 'btnNotify'"), R.id.btn_notify, "field 'btnNotify'", Button.class);
    // The id iv_ourofStock is spelled this way in the layout, so the lookup must use the same
    // spelling.
    target.ivOutOfStock = Utils.castView(Utils.findRequiredView(source, R.id.iv_ourofStock, "field 'ivOutOfStock'"), R.id.iv_ourofStock, "field 'ivOutOfStock'", ImageView.class);
    target.flashDealLayout = Utils.castView(Utils.findRequiredView(source, R.id.flash_deal_layout, "field 'flashDealLayout'"), R.id.flash_deal_layout, "field 'flashDealLayout'", ConstraintLayout.class);
    target.tvFlashDealTimer = Utils.castView(Utils.findRequiredView(source, R.id.tv_deal_timer, "field 'tvFlashDealTimer'"), R.id.tv_deal_timer, "field 'tvFlashDealTimer'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
