/*
 * Connects SupportTicketDetail's fields and two click actions to views found under the given root.
 * After the base binding runs, each id is resolved as a required view and cast to the field's
 * type. btnStartLiveChat serves both as a stored field and as the trigger for
 * openOtherCommentGroup. btnAppealForReview only triggers appealForReview. Both click listeners
 * are debounced against repeated taps.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevan.mart.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SupportTicketDetail_ViewBinding extends BaseActivity_ViewBinding {
  public SupportTicketDetail_ViewBinding(final SupportTicketDetail target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout. The string names the field in
    // that exception.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'"), R.id.titleToolbar, "field 'titleToolbar'", TextView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvOrderId = Utils.castView(Utils.findRequiredView(source, R.id.tvOrderId, "field 'tvOrderId'"), R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvTicketIssue = Utils.castView(Utils.findRequiredView(source, R.id.tvTicketIssue, "field 'tvTicketIssue'"), R.id.tvTicketIssue, "field 'tvTicketIssue'", TextView.class);
    target.tvTicketDate = Utils.castView(Utils.findRequiredView(source, R.id.tvTicketDate, "field 'tvTicketDate'"), R.id.tvTicketDate, "field 'tvTicketDate'", TextView.class);
    // A single lookup serves both the field and the listener, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.btnStartLiveChat, "field 'btnStartLiveChat' and method 'openOtherCommentGroup'");
    target.btnStartLiveChat = Utils.castView(view, R.id.btnStartLiveChat, "field 'btnStartLiveChat'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOtherCommentGroup();
      }
    });
    // The comment group and its EditText are bound even while hidden, because
    // openOtherCommentGroup and appealForReview read them later.
    target.groupReviewComment = Utils.castView(Utils.findRequiredView(source, R.id.groupReviewComment, "field 'groupReviewComment'"), R.id.groupReviewComment, "field 'groupReviewComment'", Group.class);
    target.extraComments = Utils.castView(Utils.findRequiredView(source, R.id.extraComments, "field 'extraComments'"), R.id.extraComments, "field 'extraComments'", EditText.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // btnAppealForReview is not kept in any field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.btnAppealForReview, "method 'appealForReview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appealForReview();
      }
    });
  }
}
