/*
 * Binds the list-name field of CreateFavouriteListFragment and wires two clickable views by id, to
 * closeDialog and saveListInSharedPrefrences. The two click views are looked up only to attach
 * listeners and are not stored on the fragment.
 */
package com.selbevan.mart.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateFavouriteListFragment_ViewBinding implements Unbinder {

    public CreateFavouriteListFragment_ViewBinding(final CreateFavouriteListFragment target, View source) {
        target.etListName = Utils.castView(Utils.findRequiredView(source, 2131362394, "field 'etListName'"), 2131362394, "field 'etListName'", AppCompatEditText.class);
        View view;
        // One view variable is reused for both click targets. Debouncing keeps a quick double tap
        // from running the same method twice.
        view = Utils.findRequiredView(source, 2131362770, "method 'closeDialog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog();
            }
        });
        view = Utils.findRequiredView(source, 2131362049, "method 'saveListInSharedPrefrences'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveListInSharedPrefrences();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
