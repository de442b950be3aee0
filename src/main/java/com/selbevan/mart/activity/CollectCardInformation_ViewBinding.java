/*
 * Connects the card-entry screen's views to the fields of a CollectCardInformation and links two
 * of them to its handlers. After the base binding, each field is found by id and cast to its
 * declared type, and the binding fails at once if a view is absent. The CVV field and the submit
 * button each also get a debounced click listener that calls showCvvDetail or submit.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selbevan.mart.R;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CollectCardInformation_ViewBinding extends BaseActivity_ViewBinding {
  public CollectCardInformation_ViewBinding(final CollectCardInformation target, View source) {
    super(target, source);

    target.nameOnCard = Utils.findRequiredViewAsType(source, R.id.cardholdername, "field 'nameOnCard'", TextInputEditText.class);
    target.cardnumber = Utils.findRequiredViewAsType(source, R.id.cardnum, "field 'cardnumber'", TextInputEditText.class);
    target.expiryMonth = Utils.findRequiredViewAsType(source, R.id.expiry_month, "field 'expiryMonth'", TextInputEditText.class);
    target.expiryYear = Utils.findRequiredViewAsType(source, R.id.expiry_year, "field 'expiryYear'", TextInputEditText.class);
    // A tap on the CVV field toggles its help tooltip; setting this listener replaces any click
    // handler set on that view earlier.
    View view = Utils.findRequiredView(source, R.id.cvv, "field 'cvv' and method 'showCvvDetail'");
    target.cvv = Utils.castView(view, R.id.cvv, "field 'cvv'", TextInputEditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCvvDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.isSafe = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'isSafe'", CheckBox.class);
  }
}
