/*
 * Shows a list of categories passed in the launching intent and opens the product list for the one
 * the user picks. onCreate reads a serialized category list from the extra_category extra and
 * places a CategoryListFragment holding it in fragment_container. Picks are handled in
 * onCategorySelected, the listener method this activity implements. Each resume records a screen
 * view and a crash-log message, and the toolbar's home button closes the screen.
 */
package com.selbevan.mart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.AppController;
import com.selbevan.mart.fragments.CategoryListFragment;
import com.selbevan.mart.models.Category;

import com.selbevan.mart.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.listeners.CartBadgeActivity;
import app.session.CrashReporter;

public class CategoryActivity extends CartBadgeActivity implements CategoryListFragment.OnCategoryListInteractionListener {

    @BindView(com.selbevan.mart.R.id.toolbar)
    public Toolbar toolbar;
    @BindView(com.selbevan.mart.R.id.title_toolbar)
    public TextView titleToolbar;
    /**
     * Starts empty and is replaced by whatever the extra holds, which can be null.
     */
    public List<Category> categories = new ArrayList<>();


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The layout is inflated and the fields are bound before super.onCreate runs. The toolbar
        // setup below depends on toolbar and titleToolbar already being bound.
        setContentView(2131558430);
        ButterKnife.bind(this, getWindow().getDecorView());
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(2131231213);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Clears the default action bar title so that only titleToolbar shows text.
        setTitle("");
        titleToolbar.setText(getString(2131886940));
        Intent in = getIntent();
        if (in != null) {
            if (in.hasExtra("extra_category")) {
                // Unchecked cast: the extra must have been stored as a Serializable List of
                // Category, such as an ArrayList.
                categories = (List<Category>) in.getSerializableExtra("extra_category");
                if (categories != null) {
                    CategoryListFragment fragment = new CategoryListFragment();
                    Bundle bundle = new Bundle();
                    // The list is wrapped in a new Bundle under the key categories as the
                    // fragment's arguments.
                    bundle.putSerializable("categories", (Serializable) categories);
                    fragment.setArguments(bundle);

                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    // replace removes any fragment already in fragment_container, so running
                    // onCreate again does not stack a second list.
                    ft.replace(R.id.fragment_container, fragment, null);
                    ft.commit();
                }
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreen("AllCategoryScreen");
        CrashReporter.getInstance().logMessage("All Category View");
    }


    @Override
    public void onCategorySelected(Category category, Category subCategory, int position, boolean isSubCategory) {
        // If the picked subcategory has its own subcategories, the product list opens for it at
        // index 0. Otherwise it opens for the parent category at the given position. Example: a
        // subcategory with 3 children opens ProductListActivity for that subcategory at 0.
        if (subCategory.getSubCategory() != null && subCategory.getSubCategory().size() > 0)
            startActivity(ProductListActivity.createIntent(CategoryActivity.this, subCategory, 0));
        else
            startActivity(ProductListActivity.createIntent(CategoryActivity.this, category, position));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow finishes this screen rather than building a parent intent, so the
            // previous screen in the task shows.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
