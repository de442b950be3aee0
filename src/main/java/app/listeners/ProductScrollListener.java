/*
 * Pages in more similar-product recommendations as the product detail screen scrolls. It runs on
 * every scroll change, so only the loading flag and the page limit stop repeated requests.
 */
package app.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import com.selbevan.mart.activity.ProductDetailActivity;

public class ProductScrollListener implements ViewTreeObserver.OnScrollChangedListener {
	
	public final ProductDetailActivity activity;

	public ProductScrollListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged() {
		if (activity.scrollViewDetail != null) {
			View view = activity.scrollViewDetail.getChildAt(0);
			// diff is the content's bottom minus the feedback layout's height. For example, a
			// bottom of 3000 and a height of 400 give 2600, which is reached once the view height
			// of 1800 plus a scroll of 800 is at least 2600.
			int diff = (view.getBottom() - activity.mFeedBackLayout.getHeight());
			int sy = activity.scrollViewDetail.getHeight();

			// the content above the feedback layout has been scrolled to its bottom
			if (diff <= sy + activity.scrollViewDetail.getScrollY() &&
					(activity.recyclerViewSimilar.getLayoutManager()).getItemCount() > 0 && !activity.loading) {
				if (activity.page <= activity.lastPage) {
					activity.page++;
					activity.loadRecommendations(activity.page);
				}
			}
		}
	}
}
