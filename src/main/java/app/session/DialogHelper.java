/*
 * Shows AlertDialogs with one, two or three buttons through a lazily created, stateless helper.
 * Each method casts the context to Activity and skips show() while that activity is finishing.
 * After showing, it turns off all-caps on the button labels. showMessageDialog and showOkDialog
 * catch any Exception and record it with CrashReporter. The two- and three-button methods catch
 * only WindowManager.BadTokenException, so other errors reach the caller.
 */
package app.session;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;

import com.selbevan.mart.R;

import androidx.appcompat.app.AlertDialog;

public class DialogHelper {
    public static DialogHelper instance;

    /**
     * Marker type for the listeners passed in; it adds nothing to DialogInterface.OnClickListener.
     */
    public interface ButtonClickCallback extends DialogInterface.OnClickListener {
    }

    /**
     * Created on the first call; the helper holds no state, so any instance behaves the same.
     */
    public static DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();

        }
        return instance;
    }

    /**
     * context must be an Activity; any exception, including a failed cast, is recorded and no
     * dialog appears. useOkLabel forces the button label to "OK" and ignores positiveText.
     */
    public void showMessageDialog(final Context context, String title, String message, String positiveText, ButtonClickCallback onClickListener, boolean cancelable, boolean useOkLabel) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // A null title leaves the dialog without a title.
            if (title != null) {
                // The title is inserted into HTML unescaped, so markup in title is rendered.
                builder.setTitle(Html.fromHtml("<h5>" + title + "</h5>"));
            }
            builder.setMessage(message);
            builder.setPositiveButton(useOkLabel ? "OK" : positiveText, onClickListener);
            builder.setCancelable(cancelable);
            // The dialog is created first so the show listener can refer to it.
            final AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // Forces left-to-right layout even under a right-to-left locale.
                    dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                }
            });
            // Showing on a finishing activity can fail with a bad window token, so show() is
            // skipped in that case.
            if (!((Activity) context).isFinishing()) {
                dialog.show();
                // The buttons exist only after show(), so this must follow it.
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
            }
        } catch (Exception e) {
            // Failures are recorded and not rethrown; the caller gets no sign that nothing was
            // shown.
            CrashReporter.getInstance().recordError(e);
        }
    }

    public void showOkDialog(Context context, String title, String message, ButtonClickCallback onClickListener, boolean cancelable) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (title != null) {
                builder.setTitle(title);
            }
            builder.setMessage(message);
            // The button label comes from the register_location_ok string resource, whatever the
            // caller's context.
            builder.setPositiveButton(context.getResources().getString(R.string.register_location_ok), onClickListener);
            builder.setCancelable(cancelable);
            builder.create();
            if (!((Activity) context).isFinishing()) {
                builder.create().show();
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * The builder calls run outside the try, so an error there reaches the caller.
     */
    public void showTwoButtonDialog(Context context, String title, String message, String positiveText, String negativeText, ButtonClickCallback onClickListener, ButtonClickCallback onClickListener2, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onClickListener);
        builder.setNegativeButton(negativeText, onClickListener2);
        try {
            builder.setCancelable(cancelable);
            // A context that is not an Activity throws ClassCastException here, which this catch
            // does not handle.
            if (!((Activity) context).isFinishing()) {
                AlertDialog dialog = builder.create();
                dialog.show();
                // Button lookups come after show(), because the buttons exist only once the dialog
                // is shown.
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
            }
        } catch (WindowManager.BadTokenException e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * Same rules as the two-button dialog. The neutral button keeps its default caps.
     */
    public void showThreeButtonDialog(Context context, String title, String message, String positiveText, String negativeText, String neutralText, ButtonClickCallback onClickListener, ButtonClickCallback onClickListener2, ButtonClickCallback onClickListener3, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onClickListener);
        builder.setNegativeButton(negativeText, onClickListener2);
        builder.setNeutralButton(neutralText, onClickListener3);
        try {
            builder.setCancelable(cancelable);
            if (!((Activity) context).isFinishing()) {
                AlertDialog dialog = builder.create();
                dialog.show();
                // Only the positive and negative buttons lose their caps.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
            }
        } catch (WindowManager.BadTokenException e) {
            CrashReporter.getInstance().recordError(e);
        }
    }
}
