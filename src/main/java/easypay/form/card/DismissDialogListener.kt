/*
 * A singleton dialog click handler that dismisses the clicked dialog.
 */
package easypay.form.card

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {

    override fun onClick(p0: DialogInterface?, p1: Int) {
        p0!!.dismiss()
    }
}
