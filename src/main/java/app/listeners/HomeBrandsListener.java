/*
 * Observes HomeActivity.brandSlugLiveData and, when it holds a non-empty value, opens
 * TopBrandsProduct with that value. An empty value starts nothing.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.TopBrandsProduct;

public class HomeBrandsListener implements Observer {
	
	public final HomeActivity activity;

	public HomeBrandsListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(Object value) {
		String slug = (String) value;
		if (!HomeActivity.brandSlugLiveData.getValue().isEmpty())
			activity.startActivity(TopBrandsProduct.createIntent(activity,
					HomeActivity.brandSlugLiveData.getValue(), HomeActivity.brandSlugLiveData.getValue()));
	}
}
