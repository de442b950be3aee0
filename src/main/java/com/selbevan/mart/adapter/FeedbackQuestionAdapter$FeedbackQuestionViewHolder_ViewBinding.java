/*
 * Fills a FeedbackQuestionAdapter.FeedbackQuestionViewHolder. The constructor finds the required
 * textViewQuestion view in source, casts it to TextView and stores it on the holder. unbind does
 * nothing, so the reference stays set.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selbevan.mart.R;

import butterknife.internal.Utils;

public class FeedbackQuestionAdapter$FeedbackQuestionViewHolder_ViewBinding implements Unbinder {
  public FeedbackQuestionAdapter$FeedbackQuestionViewHolder_ViewBinding(
      FeedbackQuestionAdapter.FeedbackQuestionViewHolder target, View source) {
    target.textViewQuestion = Utils.castView(Utils.findRequiredView(source, R.id.textViewQuestion, "field 'textViewQuestion'"), R.id.textViewQuestion, "field 'textViewQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
