/*
 * Touch listener that drops focus from the held MenuHidingEditText and never consumes the touch.
 */
package app.ui.form

import android.view.MotionEvent
import android.view.View
import telenor.com.ep_v1_sdk.util.MenuHidingEditText

class MenuFocusClearListener(val editText: MenuHidingEditText) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        editText.clearFocus()
        return false
    }
}
