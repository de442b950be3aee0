/*
 * Dialog button callback that dismisses the dialog and sends the user from CartActivity to
 * SignInActivity, expecting a result back.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.selbevan.mart.activity.CartActivity;
import com.selbevan.mart.activity.SignInActivity;

import app.session.DialogHelper;

public class CartSignInDialogListener
  implements DialogHelper.ButtonClickCallback
{
  public final CartActivity activity;
  
  public CartSignInDialogListener(CartActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    CartActivity cartActivity = this.activity;
    // Flow type 7 is written to the shared session before the launch, so it is already in place
    // when SignInActivity starts.
    cartActivity.appSession.flowType = 7;
    // Request code 2 identifies this launch in CartActivity's onActivityResult.
    cartActivity.startActivityForResult(new Intent(cartActivity, SignInActivity.class), 2);
  }
}
