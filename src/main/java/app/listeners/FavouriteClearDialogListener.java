/*
 * Dialog button callback that dismisses the dialog first and then calls reorderAsNewCart on the
 * favourites activity, so the dialog is gone before the reorder work begins.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.FavouriteListViewAllActivity;

import app.session.DialogHelper;

public class FavouriteClearDialogListener
  implements DialogHelper.ButtonClickCallback
{
  public final FavouriteListViewAllActivity activity;
  
  public FavouriteClearDialogListener(FavouriteListViewAllActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    FavouriteListViewAllActivity favouriteActivity = this.activity;
    int value = FavouriteListViewAllActivity.initialValue;
    favouriteActivity.reorderAsNewCart();
  }
}
