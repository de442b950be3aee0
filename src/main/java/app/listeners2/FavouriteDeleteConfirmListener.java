/*
 * Deletes a favourite list after the user confirms it. It logs an analytics event, then removes
 * the list from stored preferences and from the adapter, and shows the empty state when no lists
 * remain.
 */
package app.listeners2;

import android.content.Context;
import android.content.DialogInterface;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.FavouriteListAcitivty;
import com.selbevan.mart.adapter.ShowFavouriteListAdapter;
import com.selbevan.mart.models.FavouriteListObject;

import java.util.List;

import org.json.JSONArray;

import app.session.DialogHelper;
import app.session.UserPrefs;

public class FavouriteDeleteConfirmListener implements DialogHelper.ButtonClickCallback {
    public final ShowFavouriteListAdapter adapter;
    public final int position;

    public FavouriteDeleteConfirmListener(ShowFavouriteListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list name is read while position still indexes the unchanged list, before any
        // removal.
        dialog.dismiss();
        AppController.getInstance().trackEvent("Favourite List", "Delete List", adapter.favouriteLists.get(position).listName);

        // drop the list's saved products and its name from the stored favourite lists
        UserPrefs userPrefs = ((FavouriteListAcitivty) adapter.context).appSession.prefs;
        String listName = adapter.favouriteLists.get(position).listName;
        // The stored entry keyed by the list name is removed only if it exists, and apply writes
        // it in the background.
        if (userPrefs.prefs.contains(listName)) {
            userPrefs.editor.remove(listName);
            userPrefs.editor.apply();
        }
        // The stored names are rewritten as a JSON array under "favourite_list", and nothing is
        // rewritten when no names are stored.
        List<String> listNames = userPrefs.getFavouriteList();
        if (listNames != null) {
            listNames.remove(listName);
            JSONArray array = new JSONArray(listNames);
            userPrefs.editor.putString("favourite_list", array.toString());
            userPrefs.editor.apply();
        }
        List<FavouriteListObject> favouriteLists = adapter.favouriteLists;
        // remove(Object) drops the first list equal to the one at position.
        favouriteLists.remove(favouriteLists.get(position));
        adapter.notifyDataSetChanged();

        // With no lists left, the activity shows its empty-state message.
        if (adapter.favouriteLists.size() == 0) {
            Context context = adapter.context;
            ((FavouriteListAcitivty) context).showEmptyState(true, context.getString(2131886471));
        }
    }
}
