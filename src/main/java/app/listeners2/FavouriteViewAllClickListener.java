/*
 * Opens FavouriteListViewAllActivity for one favourite list when the attached view is clicked, and
 * logs the tap first. Only the list's name goes into the intent, under "list_name", not the
 * product list itself.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.selbevan.mart.activity.FavouriteListViewAllActivity;
import com.selbevan.mart.adapter.ShowFavouriteListAdapter;
import com.selbevan.mart.models.FavouriteListObject;

import app.session.CrashReporter;

public class FavouriteViewAllClickListener implements View.OnClickListener {

    private final ShowFavouriteListAdapter adapter;
    private final FavouriteListObject favouriteList;

    public FavouriteViewAllClickListener(ShowFavouriteListAdapter adapter, FavouriteListObject favouriteList) {
        this.adapter = adapter;
        this.favouriteList = favouriteList;
    }

    @Override
    public void onClick(View v) {
        CrashReporter.getInstance().logMessage("Favourite List Single View Tapped");
        Intent viewAllActivity = new Intent(adapter.context, FavouriteListViewAllActivity.class);
        viewAllActivity.putExtra("list_name", favouriteList.listName);
        adapter.context.startActivity(viewAllActivity);
    }
}
