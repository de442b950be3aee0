/*
 * Dialog for naming a new favourite list, hosted by ProductDetailActivity. Saving appends the
 * entered name to the favourite lists in user preferences, stored as a JSON array string. Saving
 * and the close button both end the same way: the dialog is dismissed, the keyboard hidden and
 * back navigation triggered on the activity.
 */
package com.selbevan.mart.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.session.AppSession;
import app.session.AppUtils;
import app.session.UserPrefs;

public class CreateFavouriteListFragment extends DialogFragment {

    @BindView(2131362394)
    public AppCompatEditText etListName;

    public AppSession prefs;

    public CreateFavouriteListFragment() {

    }

    public void dismissAndGoBack() {
        // After dismissing, the host is cast to ProductDetailActivity to set createListShown, so
        // any other host throws ClassCastException. The flag is set before onBackPressed runs.
        dismiss();
        ((ProductDetailActivity) getActivity()).createListShown = true;
        AppUtils.getInstance().hideKeyboard(getActivity());
        getActivity().onBackPressed();
    }

    @OnClick(2131362770)
    public void closeDialog() {
        dismissAndGoBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar is removed, leaving only the inflated layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(2131558572, container, false);

        prefs = AppSession.initialize(getActivity());
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(2131362049)
    public void saveListInSharedPrefrences() {

        List<String> lists = prefs.prefs.getFavouriteList();
        // With no stored lists a new one is started, so the first saved name yields a one-item
        // array.
        if (lists == null) {
            lists = new ArrayList<>();
        }

        // An empty name saves nothing and keeps the dialog open. A name of only spaces is not
        // empty and is saved.
        if (!etListName.getText().toString().isEmpty()) {

            lists.add(etListName.getText().toString());
            AppController.getInstance().trackEvent("Favourite List", "Create List", etListName.getText().toString());
            UserPrefs userPrefs = prefs.prefs;
            // The whole list is rewritten under the favourite_list key, e.g. ["Weekly","Party"].
            // Duplicate names are not filtered.
            JSONArray array = new JSONArray(lists);
            userPrefs.editor.putString("favourite_list", array.toString());
            userPrefs.editor.apply();

            dismissAndGoBack();
        }
    }
}
