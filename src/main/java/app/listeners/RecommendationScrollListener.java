/*
 * Reacts to every scroll of HomeActivity's nested scroll view. At the bottom it requests the next
 * recommendations page and hands the reply to HomeRecommendationsCallback together with that page
 * number. Elsewhere it works out how far the view is scrolled past the sections above the
 * recommendation list, and shows or hides the top label. The paging fields live on the activity;
 * this listener sets recommendationLoading to true and never clears it.
 */
package app.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import com.selbevan.mart.activity.HomeActivity;

/**
 * Loads the next recommendation page when the home scroll view reaches its end. Otherwise it
 * toggles the top recommendation label.
 */
public class RecommendationScrollListener implements ViewTreeObserver.OnScrollChangedListener {
	
	public final HomeActivity activity;

	public RecommendationScrollListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged() {
		if (activity.mNestedScrollView != null) {
			View view = activity.mNestedScrollView.getChildAt(0);
			// The single child's bottom is the full content height measured from the scroll view's
			// top. Example: content 3000, view height 1200 and scrollY 1800 give 3000 <= 3000,
			// which counts as the bottom.
			int diff = (view.getBottom());
			int sy = activity.mNestedScrollView.getHeight();

			// the bottom of the scroll content has been reached
			if (diff <= sy + activity.mNestedScrollView.getScrollY()) {
				// recommendationLoading stops a second request while one is in flight. The item
				// count check skips paging before the category list has any items.
				if (!activity.recommendationLoading && activity.recommendationPage <= activity.recommendationLastPage &&
						(activity.recyclerViewCategory.getLayoutManager()).getItemCount() > 0) {
					// The page counter is raised before the call so the callback gets the page it
					// asked for.
					activity.recommendationPage++;
					activity.recommendationLoading = true;
					// The shimmer placeholder shows and the empty text hides while the page loads.
					activity.mShimmerFrameLayout.setVisibility(View.VISIBLE);
					activity.tvNothing.setVisibility(View.GONE);
					// The request is stored in the activity's topSellingCall, replacing whatever
					// call object was held there before.
					activity.topSellingCall = activity.apiService.getUserRecommendations(activity.recommendationPage,
							activity.appSession.prefs.getDeviceRequestKey());
					activity.topSellingCall.enqueue(new HomeRecommendationsCallback(activity, activity.recommendationPage));
				}
			} else {
				// Scroll offset minus the height of every section above the recommendations,
				// giving how far into that list the user has scrolled.
				int heightPushed = activity.mNestedScrollView.getScrollY() - activity.recyclerViewCategory.getHeight()
						- activity.toolbar.getHeight() - activity.mViewLastOrder.getHeight()
						- activity.mAutoScrollViewPager.getHeight()
						- activity.mFeaturedProductView.getHeight() -
						activity.mReaorderView.getHeight()
						- activity.ivSubscriptionSlider.getHeight() - activity.brandsView.getHeight() - activity.FnVView.getHeight() - activity.ivSliderRefferal.getHeight()
						- activity.ypbView.getHeight() - activity.daalienRiceView.getHeight();
				// The label stays hidden under 1400 pixels into the list. Exactly 1400 matches
				// neither branch and leaves it unchanged.
				if (heightPushed < 1400)
					activity.tvRecommedationLabelTop.setVisibility(View.GONE);
				else if (activity.recyclerViewRecommantionBottom.getChildCount() > 0 && heightPushed > 1400)
					activity.tvRecommedationLabelTop.setVisibility(View.VISIBLE);
			}
		}
	}
}
