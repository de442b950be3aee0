/*
 * Reports the image source picked in a dialog: mode 0 sends ImageProvider.CAMERA and mode 1
 * ImageProvider.GALLERY to the ResultListener, then the AlertDialog is dismissed.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.github.dhaval2404.imagepicker.listener.ResultListener;

public final class ImageSourceClickListener implements View.OnClickListener {
   public final int mode;
   public final Object picker;
   public final Object dialog;

   public ImageSourceClickListener(int mode, Object picker, Object dialog) {
      this.mode = mode;
      this.picker = picker;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      int currentMode = this.mode;
      // The result is delivered before dismiss, so the listener runs while the dialog is still
      // open; any other mode throws a NullPointerException.
      if(currentMode != 0) {
         if(currentMode == 1) {
            ((ResultListener<ImageProvider>)this.picker).onResult(ImageProvider.GALLERY);
            ((AlertDialog)this.dialog).dismiss();
         } else {
            throw null;
         }
      } else {
         ((ResultListener<ImageProvider>)this.picker).onResult(ImageProvider.CAMERA);
         ((AlertDialog)this.dialog).dismiss();
      }
   }
}
