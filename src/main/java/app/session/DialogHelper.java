package app.session;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.WindowManager;

import com.selbevan.mart.R;

import androidx.appcompat.app.AlertDialog;

/**
 * Lazily created singleton with no locking; callers share one instance.
 */
public class DialogHelper {
    public static DialogHelper instance;

    public interface ButtonClickCallback extends DialogInterface.OnClickListener {
    }

    public static DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();

        }
        return instance;
    }

    /**
     * context must be an Activity; any exception, including a failed cast, is recorded and no
     * dialog appears. z sets cancelable; z2 forces the button label to "OK" and ignores str3.
     */
    public void showMessageDialog(final Context context, String str, String str2, String str3, ButtonClickCallback onClickListener, boolean z, boolean z2) {
        try {
            AlertDialog.Builder aVar = new AlertDialog.Builder(context);
            if (str != null) {
                // The title is inserted into HTML unescaped, so markup in str is rendered.
                aVar.setTitle(Html.fromHtml("<h5>" + str + "</h5>"));
            }
            aVar.setMessage(str2);
            aVar.setPositiveButton(z2 ? "OK" : str3, onClickListener);
            aVar.setCancelable(z);
            final AlertDialog create = aVar.create();
            create.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Forces left-to-right layout (0) even under a right-to-left locale.
                    create.getWindow().getDecorView().setLayoutDirection(0);
                }
            });
            // Showing a dialog for a finishing activity fails with a bad window token, so it is
            // skipped.
            if (!((Activity) context).isFinishing()) {
                create.show();
                // -2 and -1 are the negative and positive buttons. The buttons exist only after
                // show(), so this must follow it.
                create.getButton(-2).setAllCaps(false);
                create.getButton(-1).setAllCaps(false);
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * The button label comes from a string resource. Any exception is recorded instead of thrown.
     */
    public void showOkDialog(Context context, String str, String str2, ButtonClickCallback onClickListener, boolean z) {
        try {
            AlertDialog.Builder aVar = new AlertDialog.Builder(context);
            if (str != null) {
                aVar.setTitle(str);
            }
            aVar.setMessage(str2);
            aVar.setPositiveButton(context.getResources().getString(R.string.register_location_ok), onClickListener);
            aVar.setCancelable(z);
            aVar.create();
            if (!((Activity) context).isFinishing()) {
                aVar.create().show();
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * Only BadTokenException is caught. A context that is not an Activity throws
     * ClassCastException to the caller.
     */
    public void showTwoButtonDialog(Context context, String str, String str2, String str3, String str4, ButtonClickCallback onClickListener, ButtonClickCallback onClickListener2, boolean z) {
        AlertDialog.Builder aVar = new AlertDialog.Builder(context);
        if (str != null) {
            aVar.setTitle(str);
        }
        aVar.setMessage(str2);
        aVar.setPositiveButton(str3, onClickListener);
        aVar.setNegativeButton(str4, onClickListener2);
        try {
            aVar.setCancelable(z);
            if (!((Activity) context).isFinishing()) {
                AlertDialog create = aVar.create();
                create.show();
                create.getButton(-2).setAllCaps(false);
                create.getButton(-1).setAllCaps(false);
            }
        } catch (WindowManager.BadTokenException e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * Same rules as the two-button dialog. The neutral button (-3) keeps its default caps.
     */
    public void showThreeButtonDialog(Context context, String str, String str2, String str3, String str4, String str5, ButtonClickCallback onClickListener, ButtonClickCallback onClickListener2, ButtonClickCallback onClickListener3, boolean z) {
        AlertDialog.Builder aVar = new AlertDialog.Builder(context);
        if (str != null) {
            aVar.setTitle(str);
        }
        aVar.setMessage(str2);
        aVar.setPositiveButton(str3, onClickListener);
        aVar.setNegativeButton(str4, onClickListener2);
        aVar.setNeutralButton(str5, onClickListener3);
        try {
            aVar.setCancelable(z);
            if (!((Activity) context).isFinishing()) {
                AlertDialog create = aVar.create();
                create.show();
                create.getButton(-1).setAllCaps(false);
                create.getButton(-2).setAllCaps(false);
            }
        } catch (WindowManager.BadTokenException e) {
            CrashReporter.getInstance().recordError(e);
        }
    }
}
