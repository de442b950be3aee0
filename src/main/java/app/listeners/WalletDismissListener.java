/*
 * Dialog button callback that only dismisses the dialog; the WalletActivity given to the
 * constructor is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.WalletActivity;

import app.session.DialogHelper;

public class WalletDismissListener
  implements DialogHelper.ButtonClickCallback
{
  public WalletDismissListener(WalletActivity activity) {}
  
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
