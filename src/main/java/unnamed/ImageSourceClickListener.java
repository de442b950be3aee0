package unnamed;

import android.view.View;

import m.b.a.l_2;

/**
 * Mode 0 picks the camera, mode 1 the gallery; any other mode throws on click.
 */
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
      if(currentMode != 0) {
         if(currentMode == 1) {
            ((q.j.a.a.d.a)this.picker).a(q.j.a.a.c.a.GALLERY);
            ((l_2)this.dialog).dismiss();
         } else {
            throw null;
         }
      } else {
         ((q.j.a.a.d.a)this.picker).a(q.j.a.a.c.a.CAMERA);
         ((l_2)this.dialog).dismiss();
      }
   }
}
