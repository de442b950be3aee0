/*
 * Flips the check box held by a complaint row's view holder each time the view this listener is
 * attached to is clicked, so a tap there toggles it.
 */
package app.listeners2;

import android.view.View;
import android.widget.CheckBox;

import com.selbevan.mart.adapter.ReportItemsAdapter;

public class ComplaintCheckToggleListener implements View.OnClickListener {

    private final ReportItemsAdapter.ViewHolderComplaint holder;

    public ComplaintCheckToggleListener(ReportItemsAdapter.ViewHolderComplaint holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CheckBox checkBox = holder.checkBox;
        checkBox.setChecked(!checkBox.isChecked());
    }
}
