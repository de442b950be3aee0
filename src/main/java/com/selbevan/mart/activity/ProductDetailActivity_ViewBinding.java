/*
 * Binds the product detail screen's layout to the fields of a ProductDetailActivity and wires its
 * click handlers. The constructor first lets the parent binding run. It then looks up each view by
 * id under the given root, casts it to the field's declared type and assigns it to the target. For
 * seven of the views, the same lookup also attaches a debounced click listener that calls a
 * matching method on the target, so each of those fields and its callback are set together. Every
 * lookup is required: a view that is absent from the layout, or of another type, stops the binding
 * with an exception instead of leaving a null field.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevan.mart.utils.AutoScrollViewPager;
import com.selbevan.mart.utils.NestedWebView;
import com.like.LikeButton;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import com.selbevan.mart.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Extending the base binding means the parent constructor does whatever it binds, and this class
 * adds only the product detail views.
 */
public class ProductDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

  /**
   * The target is final because each anonymous click listener below calls back into it after the
   * constructor returns; source is the root view that every id is searched under.
   */
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    // The parent binding runs before any field here is assigned, so its work is already done even
    // if a later required lookup throws.
    super(target, source);
    // The id is spelled toobar in the layout resources; the description string only appears in the
    // exception message if the lookup or cast fails.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toobar, "field 'toolbar'"), R.id.toobar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toobar_title, "field 'titleToolbar'"), R.id.toobar_title, "field 'titleToolbar'", TextView.class);
    target.scrollViewDetail = Utils.castView(Utils.findRequiredView(source, R.id.scrollview_detail, "field 'scrollViewDetail'"), R.id.scrollview_detail, "field 'scrollViewDetail'", NestedScrollView.class);
    target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.vp_images, "field 'mViewPager'"), R.id.vp_images, "field 'mViewPager'", AutoScrollViewPager.class);
    target.mPagerIndicator = Utils.castView(Utils.findRequiredView(source, R.id.worm_dots_indicator, "field 'mPagerIndicator'"), R.id.worm_dots_indicator, "field 'mPagerIndicator'", WormDotsIndicator.class);
    target.textViewName = Utils.castView(Utils.findRequiredView(source, R.id.titleTextView, "field 'textViewName'"), R.id.titleTextView, "field 'textViewName'", TextView.class);
    target.textViewPrice = Utils.castView(Utils.findRequiredView(source, R.id.newPriceTextView, "field 'textViewPrice'"), R.id.newPriceTextView, "field 'textViewPrice'", TextView.class);
    target.textViewOldPrice = Utils.castView(Utils.findRequiredView(source, R.id.oldPriceTextView, "field 'textViewOldPrice'"), R.id.oldPriceTextView, "field 'textViewOldPrice'", TextView.class);
    target.textViewQuantity = Utils.castView(Utils.findRequiredView(source, R.id.totalCartItem, "field 'textViewQuantity'"), R.id.totalCartItem, "field 'textViewQuantity'", TextView.class);
    // One local view is reused for each view that needs both a field and a listener, so the
    // listener is attached to the same object that is stored in the field.
    View view;
    // The description names both the field and the method because a missing plus button breaks
    // both the assignment and the click wiring.
    view = Utils.findRequiredView(source, R.id.plusImageButton, "field 'ivPlus' and method 'actionUpdateCartQuantity'");
    target.ivPlus = Utils.castView(view, R.id.plusImageButton, "field 'ivPlus'", ImageButton.class);
    // DebouncingOnClickListener ignores any click that arrives before the re-enable it posts to
    // the main thread has run, so a rapid second tap in that window does not call
    // actionUpdateCartQuantity again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.actionUpdateCartQuantity();
      }
    });
    // The minus button is wired to removeFromCart rather than to a quantity update, so decreasing
    // and increasing go through different methods on the target.
    view = Utils.findRequiredView(source, R.id.minusImageButton, "field 'ivMinus' and method 'removeFromCart'");
    target.ivMinus = Utils.castView(view, R.id.minusImageButton, "field 'ivMinus'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.removeFromCart();
      }
    });
    // Add to cart follows the same pattern: the Button field and its click handler both come from
    // one lookup.
    view = Utils.findRequiredView(source, R.id.addToCartButton, "field 'btnAddToCart' and method 'actionAddToCart'");
    target.btnAddToCart = Utils.castView(view, R.id.addToCartButton, "field 'btnAddToCart'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.actionAddToCart();
      }
    });
    // This view is kept as a plain View with no cast, so any view type under this id is accepted
    // and only its presence is checked.
    target.addToCartQtyBg = Utils.findRequiredView(source, R.id.addToCartQtyBg, "field 'addToCartQtyBg'");
    target.tvDescription = Utils.castView(Utils.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'"), R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // Group is a ConstraintLayout helper that sets the visibility of all the views it references,
    // so the activity can show or hide the description block through this one field.
    target.descriptionGroup = Utils.castView(Utils.findRequiredView(source, R.id.descriptionGroup, "field 'descriptionGroup'"), R.id.descriptionGroup, "field 'descriptionGroup'", Group.class);
    target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'"), R.id.refreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.productLoader = Utils.castView(Utils.findRequiredView(source, R.id.productLoader, "field 'productLoader'"), R.id.productLoader, "field 'productLoader'", ProgressBar.class);
    target.textViewSimilarLabel = Utils.castView(Utils.findRequiredView(source, R.id.textViewSimilarLabel, "field 'textViewSimilarLabel'"), R.id.textViewSimilarLabel, "field 'textViewSimilarLabel'", TextView.class);
    target.textViewMoreLabel = Utils.castView(Utils.findRequiredView(source, R.id.textViewMoreLabel, "field 'textViewMoreLabel'"), R.id.textViewMoreLabel, "field 'textViewMoreLabel'", TextView.class);
    target.textViewUnit = Utils.castView(Utils.findRequiredView(source, R.id.textViewUnit, "field 'textViewUnit'"), R.id.textViewUnit, "field 'textViewUnit'", TextView.class);
    target.tvDealTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvDealTitle, "field 'tvDealTitle'"), R.id.tvDealTitle, "field 'tvDealTitle'", TextView.class);
    target.tvVendorName = Utils.castView(Utils.findRequiredView(source, R.id.tvVendorName, "field 'tvVendorName'"), R.id.tvVendorName, "field 'tvVendorName'", TextView.class);
    target.recyclerViewSimilar = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewSimilar, "field 'recyclerViewSimilar'"), R.id.recyclerViewSimilar, "field 'recyclerViewSimilar'", RecyclerView.class);
    target.recyclerViewMoreProducts = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewMoreProducts, "field 'recyclerViewMoreProducts'"), R.id.recyclerViewMoreProducts, "field 'recyclerViewMoreProducts'", RecyclerView.class);
    // The heart is a LikeButton and is bound here without a click listener, so any like handling
    // must be attached by the activity itself.
    target.ivHeart = Utils.castView(Utils.findRequiredView(source, R.id.ivHeart, "field 'ivHeart'"), R.id.ivHeart, "field 'ivHeart'", LikeButton.class);
    target.layoutBottomSheet = Utils.castView(Utils.findRequiredView(source, R.id.layoutBottomSheet, "field 'layoutBottomSheet'"), R.id.layoutBottomSheet, "field 'layoutBottomSheet'", LinearLayout.class);
    // Tapping the create-list row calls showCreateFavouriteListDialog; the row is also kept as a
    // field.
    view = Utils.findRequiredView(source, R.id.createListLayout, "field 'createListLayout' and method 'showCreateFavouriteListDialog'");
    target.createListLayout = Utils.castView(view, R.id.createListLayout, "field 'createListLayout'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showCreateFavouriteListDialog();
      }
    });
    target.recylerViewFavouriteList = Utils.castView(Utils.findRequiredView(source, R.id.recylerViewFavouriteList, "field 'recylerViewFavouriteList'"), R.id.recylerViewFavouriteList, "field 'recylerViewFavouriteList'", RecyclerView.class);
    target.feedBackLayout = Utils.castView(Utils.findRequiredView(source, R.id.feedBackLayout, "field 'feedBackLayout'"), R.id.feedBackLayout, "field 'feedBackLayout'", LinearLayout.class);
    target.feedBackRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.feedBackRecyclerView, "field 'feedBackRecyclerView'"), R.id.feedBackRecyclerView, "field 'feedBackRecyclerView'", RecyclerView.class);
    target.feedBackDescription = Utils.castView(Utils.findRequiredView(source, R.id.feedBackDescription, "field 'feedBackDescription'"), R.id.feedBackDescription, "field 'feedBackDescription'", AppCompatEditText.class);
    // Submit reaches postFeedback through the debounced listener, so a quick second tap within the
    // same window does not call postFeedback again.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'postFeedback'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.postFeedback();
      }
    });
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressBarMoreProducts = Utils.castView(Utils.findRequiredView(source, R.id.progressBarMoreProducts, "field 'progressBarMoreProducts'"), R.id.progressBarMoreProducts, "field 'progressBarMoreProducts'", ProgressBar.class);
    // The article is shown in the NestedWebView class from the utils package, and the cast is to
    // that exact class, so the layout must declare that view type here.
    target.WebViewDescArticle = Utils.castView(Utils.findRequiredView(source, R.id.WebViewDescArticle, "field 'WebViewDescArticle'"), R.id.WebViewDescArticle, "field 'WebViewDescArticle'", NestedWebView.class);
    // The method name moveWebiewRight is used as it stands; the forward arrow ImageView calls it
    // when tapped.
    view = Utils.findRequiredView(source, R.id.ivArrowForward, "field 'ivArrowForward' and method 'moveWebiewRight'");
    target.ivArrowForward = Utils.castView(view, R.id.ivArrowForward, "field 'ivArrowForward'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.moveWebiewRight();
      }
    });
    // descArticleGroup works like descriptionGroup: the activity can hide the whole article
    // section by changing the visibility of this one view.
    target.descArticleGroup = Utils.castView(Utils.findRequiredView(source, R.id.descArticleGroup, "field 'descArticleGroup'"), R.id.descArticleGroup, "field 'descArticleGroup'", Group.class);
    target.tvOutOfStock = Utils.castView(Utils.findRequiredView(source, R.id.tvOutOfStock, "field 'tvOutOfStock'"), R.id.tvOutOfStock, "field 'tvOutOfStock'", TextView.class);
    target.tvCurrentlyUnavailable = Utils.castView(Utils.findRequiredView(source, R.id.tvCurrentlyUnavailable, "field 'tvCurrentlyUnavailable'"), R.id.tvCurrentlyUnavailable, "field 'tvCurrentlyUnavailable'", TextView.class);
    target.awsRecommendationGroup = Utils.castView(Utils.findRequiredView(source, R.id.awsRecommendationGroup, "field 'awsRecommendationGroup'"), R.id.awsRecommendationGroup, "field 'awsRecommendationGroup'", Group.class);
    target.moreProductGroup = Utils.castView(Utils.findRequiredView(source, R.id.moreProductGroup, "field 'moreProductGroup'"), R.id.moreProductGroup, "field 'moreProductGroup'", Group.class);
    target.rlMoreProduct = Utils.castView(Utils.findRequiredView(source, R.id.rlMoreProduct, "field 'rlMoreProduct'"), R.id.rlMoreProduct, "field 'rlMoreProduct'", RelativeLayout.class);
    target.mFeedBackLayout = Utils.castView(Utils.findRequiredView(source, R.id.ll_feedback_layout, "field 'mFeedBackLayout'"), R.id.ll_feedback_layout, "field 'mFeedBackLayout'", LinearLayout.class);
    // The notify button calls notifyProduct through the same debounced listener that the cart
    // buttons use.
    view = Utils.findRequiredView(source, R.id.notifyButton, "field 'btnNotify' and method 'notifyProduct'");
    target.btnNotify = Utils.castView(view, R.id.notifyButton, "field 'btnNotify'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.notifyProduct();
      }
    });
    target.progressBarNotify = Utils.castView(Utils.findRequiredView(source, R.id.progressBarNotify, "field 'progressBarNotify'"), R.id.progressBarNotify, "field 'progressBarNotify'", ProgressBar.class);
    target.flashDealLayout = Utils.castView(Utils.findRequiredView(source, R.id.flashDealLayout, "field 'flashDealLayout'"), R.id.flashDealLayout, "field 'flashDealLayout'", ConstraintLayout.class);
    // This is the last binding; once it returns, every field bound by this class is assigned and
    // non-null.
    target.tvFlashDealTimer = Utils.castView(Utils.findRequiredView(source, R.id.tvFlashDealTimer, "field 'tvFlashDealTimer'"), R.id.tvFlashDealTimer, "field 'tvFlashDealTimer'", TextView.class);

  }
}
