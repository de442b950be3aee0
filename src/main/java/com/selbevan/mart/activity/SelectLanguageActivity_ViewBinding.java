/*
 * Wires SelectLanguageActivity's two language labels: each is looked up, cast into its field and
 * given a click listener that calls the matching change-locale method.
 */
package com.selbevan.mart.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class SelectLanguageActivity_ViewBinding extends BaseActivity_ViewBinding {

    public SelectLanguageActivity_ViewBinding(SelectLanguageActivity selectLanguageActivity, View view) {
        super(selectLanguageActivity, view);
        // One lookup serves both the field and the listener, and the description names both so a
        // missing-id error points at each use.
        View clickView = Utils.findRequiredView(view, R.id.mtvEnglish, "field 'mtvEnglish' and method 'changeLocaleToEnglish'");
        selectLanguageActivity.mtvEnglish = Utils.castView(clickView, R.id.mtvEnglish, "field 'mtvEnglish'", AppCompatTextView.class);
        // DebouncingOnClickListener drops a click that arrives right after another, before the
        // main thread's next pass, adding a guard on top of localeChanged.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                selectLanguageActivity.changeLocaleToEnglish();
            }
        });
        // Reusing clickView is fine because the first listener is already attached to the English
        // view.
        clickView = Utils.findRequiredView(view, R.id.mtvUrdu, "field 'mtvUrdu' and method 'changeLocaleToUrdu'");
        selectLanguageActivity.mtvUrdu = Utils.castView(clickView, R.id.mtvUrdu, "field 'mtvUrdu'", AppCompatTextView.class);
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                selectLanguageActivity.changeLocaleToUrdu();
            }
        });
    }
}
