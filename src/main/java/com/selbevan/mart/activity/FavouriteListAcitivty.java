/*
 * Lists the user's saved favourite lists that contain products, each as a FavouriteListObject
 * holding the list name and its products. The names are a fixed "Default Wish List" plus any names
 * stored in preferences, and each name's products are read from preferences and kept only when
 * there are some. When no list remains, a heart icon and empty-state text are shown. onResume
 * clears the list and rebuilds it with a new adapter, so changes made on other screens appear on
 * return.
 */
package com.selbevan.mart.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.R;
import com.selbevan.mart.adapter.ShowFavouriteListAdapter;
import com.selbevan.mart.models.FavouriteListObject;
import com.selbevan.mart.models.Product;

import java.util.ArrayList;
import java.util.List;

import app.listeners.CartBadgeActivity;

public class FavouriteListAcitivty extends CartBadgeActivity {

    @BindView(R.id.recycler_view_favourite)
    public RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.tv_title)
    public TextView titleToolbar;

    @BindView(R.id.tv_nothing)
    public TextView textViewNothing;

    @BindView(R.id.ivEmptyHeart)
    public ImageView ivEmptyHeart;

    /**
     * loadFavouriteLists only appends to this list, so callers must clear it first, as onResume
     * does.
     */
    public List<FavouriteListObject> favouriteLists = new ArrayList<>();
    public ShowFavouriteListAdapter favouriteAdapter;

    /**
     * Creates a new adapter over favouriteLists on each call, replacing any earlier one.
     */
    public void setupRecyclerView(){
        favouriteAdapter = new ShowFavouriteListAdapter(FavouriteListAcitivty.this ,favouriteLists);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(favouriteAdapter);
    }

    /**
     * Example: stored names are ["Snacks", "Party"], the default list holds 2 products, Snacks is
     * empty and Party holds 1. favouriteLists then becomes [Default Wish List, Party] and the
     * empty state is hidden.
     */
    public void loadFavouriteLists(){
        List<String> listNamesWithDefault = new ArrayList<>();
        listNamesWithDefault.add("Default Wish List");
        if (appSession.prefs.getFavouriteList() != null) {
            listNamesWithDefault.addAll(appSession.prefs.getFavouriteList());
        }
        if (!listNamesWithDefault.isEmpty()) {
            for (int i = 0; i < listNamesWithDefault.size(); i++) {
                List<Product> savedList = appSession.prefs.getProductList(listNamesWithDefault.get(i));
                // Null or empty saved lists are skipped, so an empty list never shows up as a row.
                if (savedList != null && savedList.size() > 0) {
                    FavouriteListObject favouriteListObject = new FavouriteListObject();
                    favouriteListObject.setListName(listNamesWithDefault.get(i));
                    favouriteListObject.setProductList(savedList);
                    favouriteLists.add(favouriteListObject);
                }
            }
        }

        if (favouriteLists.size() > 0) {
            showEmptyState(false, "");
        } else {
            showEmptyState(true, getString(R.string.empty_favourite_text));
        }
    }

    /**
     * Hiding leaves the old text in place; the message is written only when showing.
     */
    public void showEmptyState(boolean show , String errorMessage ){
        textViewNothing.setVisibility(show ? View.VISIBLE : View.GONE);
        ivEmptyHeart.setVisibility(show ? View.VISIBLE : View.GONE);
        if(show) {
            textViewNothing.setText(errorMessage);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_list);
        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_grey);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        this.setTitle("");
        titleToolbar.setText(getString(R.string.menu_favourites));

        // onResume runs after onCreate and clears and reloads the list, so on first opening the
        // lists are read twice. Without that clear, the rows would be duplicated.
        loadFavouriteLists();
        setupRecyclerView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onResume() {
        super.onResume();
        favouriteLists.clear();
        loadFavouriteLists();
        setupRecyclerView();
    }

}
