/*
 * Dialog button callback that only dismisses the dialog; the activity passed to the constructor is
 * not kept.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.FavouriteListViewAllActivity;

import app.session.DialogHelper;

public class FavouriteDismissListener
  implements DialogHelper.ButtonClickCallback
{
  public FavouriteDismissListener(FavouriteListViewAllActivity activity) {}
  
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
