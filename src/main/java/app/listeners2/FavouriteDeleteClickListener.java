/*
 * Asks for confirmation before a favourite list is deleted, using a three-button dialog whose
 * texts come from string resources.
 */
package app.listeners2;

import android.content.Context;
import android.view.View;

import com.selbevan.mart.adapter.ShowFavouriteListAdapter;

import app.session.DialogHelper;

public class FavouriteDeleteClickListener implements View.OnClickListener {
    public final ShowFavouriteListAdapter adapter;
    public final int position;

    public FavouriteDeleteClickListener(ShowFavouriteListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // ask for confirmation before deleting the favourite list
        DialogHelper dialogHelper = DialogHelper.getInstance();
        Context context = adapter.context;
        // The confirm callback carries the same adapter and position to do the deletion, the
        // second button only dismisses, and no third callback is set.
        dialogHelper.showThreeButtonDialog(context, context.getString(2131887154), adapter.context.getString(2131886398),
                adapter.context.getString(2131886163), adapter.context.getString(2131886192), "",
                new FavouriteDeleteConfirmListener(adapter, position), new DialogDismissListener(adapter), null, false);

    }
}
