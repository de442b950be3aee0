/*
 * Wires a CustomerComplaintInnerDetails fragment to the views of its inflated layout. Each field
 * is looked up by resource id under the given source view and cast to its declared widget type.
 * Four of the views also get click listeners that call back into the fragment. All lookups happen
 * in the constructor, so every field is set once it returns, and findRequiredView or castView
 * throws with a message naming the field when a view is absent or has another type. unbind
 * releases nothing, so the fields stay set after unbinding.
 */
package com.selbevan.mart.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.selbevan.mart.R;

public class CustomerComplaintInnerDetails_ViewBinding implements Unbinder {
  /**
   * The fragment's layout must already be inflated into source; the quoted description strings
   * only feed the error text when a lookup fails.
   */
  public CustomerComplaintInnerDetails_ViewBinding(final CustomerComplaintInnerDetails target,
      View source) {
    target.recyclerViewItemLists = Utils.castView(Utils.findRequiredView(source, R.id.recylerview_issue_items, "field 'recyclerViewItemLists'"), R.id.recylerview_issue_items, "field 'recyclerViewItemLists'", RecyclerView.class);
    target.groupLower = Utils.castView(Utils.findRequiredView(source, R.id.groupLower, "field 'groupLower'"), R.id.groupLower, "field 'groupLower'", Group.class);
    target.radioButtonYes = Utils.castView(Utils.findRequiredView(source, R.id.radio_yes, "field 'radioButtonYes'"), R.id.radio_yes, "field 'radioButtonYes'", RadioButton.class);
    target.radioButtonNo = Utils.castView(Utils.findRequiredView(source, R.id.radio_no, "field 'radioButtonNo'"), R.id.radio_no, "field 'radioButtonNo'", RadioButton.class);
    target.lblQuestion = Utils.castView(Utils.findRequiredView(source, R.id.lblQuestion, "field 'lblQuestion'"), R.id.lblQuestion, "field 'lblQuestion'", TextView.class);
    // Shared holder for the views that are both stored in a field and given a listener; it is
    // reassigned for each of them before its listener is attached.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'clickOnNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    // DebouncingOnClickListener drops clicks that arrive right after one has been handled, so a
    // quick double tap on Next calls clickOnNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'clickOnBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnBack();
      }
    });
    // margin is stored as a plain View with no cast, so any widget type with that id is accepted.
    target.margin = Utils.findRequiredView(source, R.id.margin, "field 'margin'");
    target.etComments = Utils.castView(Utils.findRequiredView(source, R.id.feedback_text, "field 'etComments'"), R.id.feedback_text, "field 'etComments'", EditText.class);
    target.lblItems = Utils.castView(Utils.findRequiredView(source, R.id.lblItems, "field 'lblItems'"), R.id.lblItems, "field 'lblItems'", TextView.class);
    target.labelComments = Utils.castView(Utils.findRequiredView(source, R.id.labelComments, "field 'labelComments'"), R.id.labelComments, "field 'labelComments'", TextView.class);
    target.radioGroupYesNo = Utils.castView(Utils.findRequiredView(source, R.id.radioGroupYesNo, "field 'radioGroupYesNo'"), R.id.radioGroupYesNo, "field 'radioGroupYesNo'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The down arrow is a Lottie animation view, and tapping it calls moveToBottom on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.lt_down_arrow, "field 'ltDownArrow' and method 'moveToBottom'");
    target.ltDownArrow = Utils.castView(view, R.id.lt_down_arrow, "field 'ltDownArrow'", LottieAnimationView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToBottom();
      }
    });
    target.nestedScrollView = Utils.castView(Utils.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'"), R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // This binding keeps no references to release.
  }
}
