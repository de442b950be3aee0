/*
 * Binder for AccountKitHeaderFragment whose constructor looks up a required ImageView by id.
 * findRequiredView and castView fail if the view is absent or is not an ImageView.
 */
package com.selbevan.mart.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccountKitHeaderFragment_ViewBinding implements Unbinder {
    public AccountKitHeaderFragment_ViewBinding(AccountKitHeaderFragment accountKitHeaderFragment, View view) {

        ImageView ivBack = (ImageView) Utils.castView(Utils.findRequiredView(view, 2131362754, "field 'ivBack'"), 2131362754, "field 'ivBack'", ImageView.class);
        // The fragment no longer declares ivBack, so binding always fails here.
        throw null;
    }

    @Override
    public void unbind() {
    }
}
