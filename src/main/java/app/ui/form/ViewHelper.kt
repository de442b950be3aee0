/*
 * Shows a loading overlay on an activity, hides the keyboard, blocks touches on the window and
 * records this in the loading flag. Nothing in this class clears the flag or the touch block.
 */
package app.ui.form

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import telenor.com.ep_v1_sdk.R

class ViewHelper {

    var loading = false

    fun hideKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the window token of the focused view, or of a new View when nothing has focus.
        inputMethodManager.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
    }

    fun showLoading(progressBar: ProgressBar, rlProgressBarContainer: RelativeLayout, tvLoadingText: TextView, loadingText: String, appCompatActivity: AppCompatActivity) {

        hideKeyboard(appCompatActivity)
        progressBar.visibility = View.VISIBLE
        rlProgressBarContainer.visibility = View.VISIBLE
        tvLoadingText.text = loadingText
        loading = true
        // Both branches set the same grey background; only the opacity differs, 0.8 with a message
        // and 0.5 without.
        if(loadingText.isNotEmpty()) {
            rlProgressBarContainer.background = ContextCompat.getDrawable(appCompatActivity, R.drawable.button_grey)
            rlProgressBarContainer.alpha = 0.8f
        } else {
            rlProgressBarContainer.background = ContextCompat.getDrawable(appCompatActivity, R.drawable.button_grey)
            rlProgressBarContainer.alpha = 0.5f
        }
        // Block touch input while loading
        appCompatActivity.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
