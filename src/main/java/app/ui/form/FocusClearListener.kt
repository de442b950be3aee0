/*
 * Clears focus from the held MaskEditText on every touch, and returns false so the touched view
 * still gets the event.
 */
package app.ui.form

import android.view.MotionEvent
import android.view.View
import telenor.com.ep_v1_sdk.util.MaskEditText

class FocusClearListener(val editText: MaskEditText) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        editText.clearFocus()
        return false
    }
}
