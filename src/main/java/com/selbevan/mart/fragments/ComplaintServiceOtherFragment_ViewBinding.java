/*
 * Binds every view field of ComplaintServiceOtherFragment and wires its two buttons to clickOnBack
 * and submit. Each lookup is required, so a missing id or a view of another type stops the
 * constructor with an error naming the field.
 */
package com.selbevan.mart.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class ComplaintServiceOtherFragment_ViewBinding implements Unbinder {

    public ComplaintServiceOtherFragment_ViewBinding(final ComplaintServiceOtherFragment target, View source) {
        target.lblQuestion = Utils.castView(Utils.findRequiredView(source, 2131362841,
                "field 'lblQuestion'"), 2131362841, "field 'lblQuestion'", TextView.class);
        target.etComments = Utils.castView(Utils.findRequiredView(source, 2131362393,
                "field 'etComments'"), 2131362393, "field 'etComments'", EditText.class);
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar,
                "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // One required lookup serves as both the backButton field and the click target, so its
        // error text names both the field and the method.
        View view = Utils.findRequiredView(source, 2131362043,
                "field 'backButton' and method 'clickOnBack'");
        target.backButton = Utils.castView(view, 2131362043,
                "field 'backButton'", Button.class);
        // DebouncingOnClickListener drops further clicks until the current one has been posted, so
        // a quick double tap calls clickOnBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnBack();
            }
        });
        target.radioButtonYes = Utils.castView(Utils.findRequiredView(source, 2131363180,
                "field 'radioButtonYes'"), 2131363180, "field 'radioButtonYes'", RadioButton.class);
        target.radioButtonNo = Utils.castView(Utils.findRequiredView(source, 2131363179,
                "field 'radioButtonNo'"), 2131363179, "field 'radioButtonNo'", RadioButton.class);
        view = Utils.findRequiredView(source, 2131362067,
                "field 'btnSubmit' and method 'submit'");
        target.btnSubmit = Utils.castView(view, 2131362067,
                "field 'btnSubmit'", Button.class);
        // The same debouncing applies to submit, on top of the isSubmitting guard inside the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.radioGroup = Utils.castView(Utils.findRequiredView(source, 2131363181,
                "field 'radioGroup'"), 2131363181, "field 'radioGroup'", RadioGroup.class);
        target.lblCommentsHeader = Utils.castView(Utils.findRequiredView(source, 2131362837,
                "field 'lblCommentsHeader'"), 2131362837, "field 'lblCommentsHeader'", TextView.class);
    }

    /**
     * Nothing is released; the fragment keeps its view references and listeners.
     */
    @Override
    public void unbind() {
    }
}
