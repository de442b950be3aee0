/*
 * Handles a category tap from the home category list. It publishes the new category id to the
 * shared live data, asks the home screen to preselect it and sends a product-click analytics
 * event.
 */
package app.listeners;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.fragments.CategoryListFragment;
import com.selbevan.mart.models.Category;

/**
 * Callback class for the Category Selection event from CategoryListFragment
 */
public class HomeCategorySelectListener implements CategoryListFragment.OnCategoryListInteractionListener {
    public final HomeActivity homeActivity;

    public HomeCategorySelectListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onCategorySelected(Category lastSelection, Category currentSelection, int position, boolean fromAll) {
        HomeActivity.categoryIdLiveData.setValue(currentSelection.getId());
        homeActivity.preselectCategory();
        // The category name is passed twice, once as the name and once as the last event field.
        AppController.getInstance().trackProductClick(homeActivity.buildYoungPeopleEvent(currentSelection.getId(), currentSelection.getName(), position, currentSelection.getName()), "HomeScreen", "Young People Buy");
    }
}
