/*
 * Binds the home screen's views from the source view into HomeActivity's fields and wires its tap
 * handlers, after the base binding has filled the parent's fields. Views that need a cast go
 * through Utils.castView. Views the activity keeps as a plain View are stored uncast. Some views
 * get only a click listener and no field. Every listener is a DebouncingOnClickListener that
 * forwards to one activity method, so each handler holds a reference to the activity. Every lookup
 * is required, so a layout without one of these ids makes the constructor throw before the
 * activity can use any later field.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevan.mart.utils.AutoScrollViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import com.selbevan.mart.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  public HomeActivity_ViewBinding(HomeActivity activity, View source) {
    // Must run first so the base class's views are bound before this screen's lookups, any of
    // which can throw.
    super(activity, source);
    // The drawer, navigation view and toolbar form the screen frame. The recycler views after them
    // each hold one home-page section.
    activity.drawerLayout = Utils.castView(Utils.findRequiredView(source, 2131362341, "field 'drawerLayout'"), 2131362341, "field 'drawerLayout'", DrawerLayout.class);
    activity.navigationView = Utils.castView(Utils.findRequiredView(source, 2131363048, "field 'navigationView'"), 2131363048, "field 'navigationView'", NavigationView.class);
    activity.toolbar = Utils.castView(Utils.findRequiredView(source, 2131361961, "field 'toolbar'"), 2131361961, "field 'toolbar'", Toolbar.class);
    activity.recyclerViewDeals = Utils.castView(Utils.findRequiredView(source, 2131363203, "field 'recyclerViewDeals'"), 2131363203, "field 'recyclerViewDeals'", RecyclerView.class);
    activity.recyclerViewFeaturedProducts = Utils.castView(Utils.findRequiredView(source, 2131363205, "field 'recyclerViewFeaturedProducts'"), 2131363205, "field 'recyclerViewFeaturedProducts'", RecyclerView.class);
    activity.recyclerViewReorder = Utils.castView(Utils.findRequiredView(source, 2131363211, "field 'recyclerViewReorder'"), 2131363211, "field 'recyclerViewReorder'", RecyclerView.class);
    activity.recyclerViewCategory = Utils.castView(Utils.findRequiredView(source, 2131363202, "field 'recyclerViewCategory'"), 2131363202, "field 'recyclerViewCategory'", RecyclerView.class);
    // The swipe-refresh layout is only stored here. This binding attaches no refresh listener to
    // it.
    activity.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, 2131363399, "field 'mSwipeRefreshLayout'"), 2131363399, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // A single lookup serves both the field and the click handler. The description names both, so
    // an error message shows which binding failed.
    View view = Utils.findRequiredView(source, 2131363702, "field 'tvLblDealViewAll' and method 'viewAllDeals'");
    activity.tvLblDealViewAll = Utils.castView(view, 2131363702, "field 'tvLblDealViewAll'", TextView.class);
    // DebouncingOnClickListener drops further taps until the current click has been handled on the
    // main thread, so a quick double tap opens the deal list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // Uses the constructor's activity parameter, which the anonymous class captures. That
            // parameter is never reassigned, which is why the capture compiles.
            activity.viewAllDeals();
          }
        });
    activity.tvDealSectionTitle = Utils.castView(Utils.findRequiredView(source, 2131363680, "field 'tvDealSectionTitle'"), 2131363680, "field 'tvDealSectionTitle'", TextView.class);
    activity.tvFeaturedProductsTitle = Utils.castView(Utils.findRequiredView(source, 2131363635, "field 'tvFeaturedProductsTitle'"), 2131363635, "field 'tvFeaturedProductsTitle'", TextView.class);
    activity.tvReorderTitle = Utils.castView(Utils.findRequiredView(source, 2131363676, "field 'tvReorderTitle'"), 2131363676, "field 'tvReorderTitle'", TextView.class);
    // AutoScrollViewPager is the app's own class. The cast succeeds only if the layout declares
    // that class or a subclass of it at this id.
    activity.mAutoScrollViewPager = Utils.castView(Utils.findRequiredView(source, 2131363334, "field 'mAutoScrollViewPager'"), 2131363334, "field 'mAutoScrollViewPager'", AutoScrollViewPager.class);
    // Group fields let the activity show or hide several views of a section at once, such as the
    // deal section's title, link and list.
    activity.mDealViewGroup = Utils.castView(Utils.findRequiredView(source, 2131362279, "field 'mDealViewGroup'"), 2131362279, "field 'mDealViewGroup'", Group.class);
    activity.mFeaturedProductsViewGroup = Utils.castView(Utils.findRequiredView(source, 2131362426, "field 'mFeaturedProductsViewGroup'"), 2131362426, "field 'mFeaturedProductsViewGroup'", Group.class);
    activity.mReorderViewGroup = Utils.castView(Utils.findRequiredView(source, 2131363218, "field 'mReorderViewGroup'"), 2131363218, "field 'mReorderViewGroup'", Group.class);
    activity.mNestedScrollView = Utils.castView(Utils.findRequiredView(source, 2131363284, "field 'mNestedScrollView'"), 2131363284, "field 'mNestedScrollView'", NestedScrollView.class);
    // These order fields describe the last order shown on the home screen. tvPaymentNow below
    // reuses the shared view variable for its retry handler.
    activity.tvOrderStatus = Utils.castView(Utils.findRequiredView(source, 2131363747, "field 'tvOrderStatus'"), 2131363747, "field 'tvOrderStatus'", TextView.class);
    activity.tvOrderNumber = Utils.castView(Utils.findRequiredView(source, 2131363744, "field 'tvOrderNumber'"), 2131363744, "field 'tvOrderNumber'", TextView.class);
    activity.tvOrderTimeSlot = Utils.castView(Utils.findRequiredView(source, 2131363748, "field 'tvOrderTimeSlot'"), 2131363748, "field 'tvOrderTimeSlot'", TextView.class);
    // The local view variable is reused for each view that needs both a field and a listener. Each
    // reassignment happens after the earlier listener is attached, so no earlier binding is lost.
    view = Utils.findRequiredView(source, 2131362057, "field 'tvPaymentNow' and method 'reteyPayment'");
    activity.tvPaymentNow = Utils.castView(view, 2131362057, "field 'tvPaymentNow'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // Tapping tvPaymentNow calls reteyPayment on the activity.
            activity.reteyPayment();
          }
        });
    activity.lastOrderGroup = Utils.castView(Utils.findRequiredView(source, 2131362825, "field 'lastOrderGroup'"), 2131362825, "field 'lastOrderGroup'", Group.class);
    activity.tvLblOrderTimeSlot = Utils.castView(Utils.findRequiredView(source, 2131363662, "field 'tvLblOrderTimeSlot'"), 2131363662, "field 'tvLblOrderTimeSlot'", TextView.class);
    activity.tvPaymentMode = Utils.castView(Utils.findRequiredView(source, 2131363750, "field 'tvPaymentMode'"), 2131363750, "field 'tvPaymentMode'", TextView.class);
    activity.tvActualPrice = Utils.castView(Utils.findRequiredView(source, 2131363724, "field 'tvActualPrice'"), 2131363724, "field 'tvActualPrice'", TextView.class);
    activity.textViewSubPrice = Utils.castView(Utils.findRequiredView(source, 2131363785, "field 'textViewSubPrice'"), 2131363785, "field 'textViewSubPrice'", TextView.class);
    activity.btnAdd = Utils.castView(Utils.findRequiredView(source, 2131362037, "field 'btnAdd'"), 2131362037, "field 'btnAdd'", Button.class);
    // The subscription sheet is bound as a RelativeLayout, and any tap on it calls clickOnAdd.
    // btnAdd above is bound without a listener of its own.
    view = Utils.findRequiredView(source, 2131363386, "field 'mSubscriptionBottomSheet' and method 'clickOnAdd'");
    activity.mSubscriptionBottomSheet = Utils.castView(view, 2131363386, "field 'mSubscriptionBottomSheet'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            activity.clickOnAdd();
          }
        });
    // Tapping the subscription slider image starts the subscription flow through
    // startSubscriptionActivity.
    view = Utils.findRequiredView(source, 2131362809, "field 'ivSubscriptionSlider' and method 'startSubscriptionActivity'");
    activity.ivSubscriptionSlider = Utils.castView(view, 2131362809, "field 'ivSubscriptionSlider'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            activity.startSubscriptionActivity();
          }
        });
    activity.tvOrderDeliveryDate = Utils.castView(Utils.findRequiredView(source, 2131363742, "field 'tvOrderDeliveryDate'"), 2131363742, "field 'tvOrderDeliveryDate'", TextView.class);
    activity.tvOrderLblDate = Utils.castView(Utils.findRequiredView(source, 2131363655, "field 'tvOrderLblDate'"), 2131363655, "field 'tvOrderLblDate'", TextView.class);
    // The fruit-and-vegetable and daal-and-rice sections each get a Group, a RecyclerView, a
    // shimmer and a container view. These are spread over the lines below.
    activity.mFnVGroup = Utils.castView(Utils.findRequiredView(source, 2131362449, "field 'mFnVGroup'"), 2131362449, "field 'mFnVGroup'", Group.class);
    activity.mDaalainAndRiceGroup = Utils.castView(Utils.findRequiredView(source, 2131362271, "field 'mDaalainAndRiceGroup'"), 2131362271, "field 'mDaalainAndRiceGroup'", Group.class);
    activity.mRecommantionGroupBottomless = Utils.castView(Utils.findRequiredView(source, 2131363195, "field 'mRecommantionGroupBottomless'"), 2131363195, "field 'mRecommantionGroupBottomless'", Group.class);
    activity.recyclerViewRecommantionBottom = Utils.castView(Utils.findRequiredView(source, 2131363260, "field 'recyclerViewRecommantionBottom'"), 2131363260, "field 'recyclerViewRecommantionBottom'", RecyclerView.class);
    activity.recyclerViewFnV = Utils.castView(Utils.findRequiredView(source, 2131363251, "field 'recyclerViewFnV'"), 2131363251, "field 'recyclerViewFnV'", RecyclerView.class);
    activity.recyclerViewDaalainNrice = Utils.castView(Utils.findRequiredView(source, 2131363250, "field 'recyclerViewDaalainNrice'"), 2131363250, "field 'recyclerViewDaalainNrice'", RecyclerView.class);
    // Each ShimmerFrameLayout is a loading placeholder for one section. The activity switches
    // between them and the real content.
    activity.mShimmerFrameLayout = Utils.castView(Utils.findRequiredView(source, 2131363317, "field 'mShimmerFrameLayout'"), 2131363317, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    activity.tvRecommedationLabelTop = Utils.castView(Utils.findRequiredView(source, 2131363766, "field 'tvRecommedationLabelTop'"), 2131363766, "field 'tvRecommedationLabelTop'", TextView.class);
    activity.tvRecommedationLabelBottom = Utils.castView(Utils.findRequiredView(source, 2131363765, "field 'tvRecommedationLabelBottom'"), 2131363765, "field 'tvRecommedationLabelBottom'", TextView.class);
    activity.tvNothing = Utils.castView(Utils.findRequiredView(source, 2131363737, "field 'tvNothing'"), 2131363737, "field 'tvNothing'", TextView.class);
    // mViewLastOrder is stored without a cast, so its field is a plain View. Tapping it calls
    // orderRecipt.
    view = Utils.findRequiredView(source, 2131363379, "field 'mViewLastOrder' and method 'orderRecipt'");
    activity.mViewLastOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            activity.orderRecipt();
          }
        });
    // These container views are kept uncast because the activity only needs View methods on them,
    // such as visibility.
    activity.mFeaturedProductView = Utils.findRequiredView(source, 2131362425, "field 'mFeaturedProductView'");
    activity.mReaorderView = Utils.findRequiredView(source, 2131363217, "field 'mReaorderView'");
    activity.topBrandsRecylerView = Utils.castView(Utils.findRequiredView(source, 2131363265, "field 'topBrandsRecylerView'"), 2131363265, "field 'topBrandsRecylerView'", RecyclerView.class);
    activity.grpBrands = Utils.castView(Utils.findRequiredView(source, 2131362029, "field 'grpBrands'"), 2131362029, "field 'grpBrands'", Group.class);
    activity.mRecyclerViewSubCategoryYPB = Utils.castView(Utils.findRequiredView(source, 2131363213, "field 'mRecyclerViewSubCategoryYPB'"), 2131363213, "field 'mRecyclerViewSubCategoryYPB'", RecyclerView.class);
    // Tapping the referral slider image calls refferalScreen.
    view = Utils.findRequiredView(source, 2131362808, "field 'ivSliderRefferal' and method 'refferalScreen'");
    activity.ivSliderRefferal = Utils.castView(view, 2131362808, "field 'ivSliderRefferal'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            activity.refferalScreen();
          }
        });
    activity.mLastOrderShimmer = Utils.castView(Utils.findRequiredView(source, 2131362826, "field 'mLastOrderShimmer'"), 2131362826, "field 'mLastOrderShimmer'", ShimmerFrameLayout.class);
    activity.mPreviousShimmer = Utils.castView(Utils.findRequiredView(source, 2131363159, "field 'mPreviousShimmer'"), 2131363159, "field 'mPreviousShimmer'", ShimmerFrameLayout.class);
    activity.mSliderShimmer = Utils.castView(Utils.findRequiredView(source, 2131363335, "field 'mSliderShimmer'"), 2131363335, "field 'mSliderShimmer'", ShimmerFrameLayout.class);
    activity.mFeatureShimmer = Utils.castView(Utils.findRequiredView(source, 2131362424, "field 'mFeatureShimmer'"), 2131362424, "field 'mFeatureShimmer'", ShimmerFrameLayout.class);
    activity.mSaleProductsShimmer = Utils.castView(Utils.findRequiredView(source, 2131363267, "field 'mSaleProductsShimmer'"), 2131363267, "field 'mSaleProductsShimmer'", ShimmerFrameLayout.class);
    activity.mBrandShimmer = Utils.castView(Utils.findRequiredView(source, 2131362027, "field 'mBrandShimmer'"), 2131362027, "field 'mBrandShimmer'", ShimmerFrameLayout.class);
    activity.mFnVShimmer = Utils.castView(Utils.findRequiredView(source, 2131362450, "field 'mFnVShimmer'"), 2131362450, "field 'mFnVShimmer'", ShimmerFrameLayout.class);
    activity.mDaalienAndRiceShimmer = Utils.castView(Utils.findRequiredView(source, 2131362272, "field 'mDaalienAndRiceShimmer'"), 2131362272, "field 'mDaalienAndRiceShimmer'", ShimmerFrameLayout.class);
    // These section containers are likewise stored as plain Views, with no cast and no listener.
    activity.brandsView = Utils.findRequiredView(source, 2131362028, "field 'brandsView'");
    activity.FnVView = Utils.findRequiredView(source, 2131362448, "field 'FnVView'");
    activity.ypbView = Utils.findRequiredView(source, 2131363895, "field 'ypbView'");
    activity.daalienRiceView = Utils.findRequiredView(source, 2131362270, "field 'daalienRiceView'");
    // parentLayout is the root ConstraintLayout. The bottom close button below is stored uncast.
    activity.parentLayout = Utils.castView(Utils.findRequiredView(source, 2131362932, "field 'parentLayout'"), 2131362932, "field 'parentLayout'", ConstraintLayout.class);
    // Tapping bottomCloseBtn calls closeBottomBanner.
    view = Utils.findRequiredView(source, 2131362772, "field 'bottomCloseBtn' and method 'closeBottomBanner'");
    activity.bottomCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            activity.closeBottomBanner();
          }
        });
    // The app bar is found through R.id rather than a numeric id. It is still a required view.
    activity.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'"), R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // From here on, views get only a click listener and no field, so the activity cannot reach
    // them through this binding. Each view-all link forwards to its own section handler.
    Utils.findRequiredView(source, 2131363636, "method 'viewAllTopSelling'").setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            activity.viewAllTopSelling();
          }
        });
    Utils.findRequiredView(source, 2131363677, "method 'viewAllReorder'").setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            activity.viewAllReorder();
          }
        });
    Utils.findRequiredView(source, 2131363637, "method 'viewAllFnV'").setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            activity.viewAllFnV();
          }
        });
    Utils.findRequiredView(source, 2131363620, "method 'viewAllDaalienAndRice'").setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            activity.viewAllDaalienAndRice();
          }
        });
    // The cancel-order button calls cancelOrder on the activity. Any confirmation or network work
    // happens inside that method.
    Utils.findRequiredView(source, 2131362046, "method 'cancelOrder'").setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            activity.cancelOrder();
          }
        });
    // The search view is the last lookup. If it is missing from the layout, every field above is
    // already set when the constructor throws.
    Utils.findRequiredView(source, 2131363772, "method 'onSearchClick'").setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            activity.onSearchClick();
          }
        });
  }
}
