/*
 * Makes a question list single-choice: a click clears the others, selects this one and then tells
 * the listener the chosen position.
 */
package app.listeners2;

import android.view.View;

import com.selbevan.mart.adapter.FeedbackQuestionAdapter;

public class QuestionSelectListener implements View.OnClickListener {
    public final FeedbackQuestionAdapter adapter;
    public final int position;

    public QuestionSelectListener(FeedbackQuestionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.deselectOthers(position);
        adapter.questions.get(position).setSelected(true);
        adapter.listener.onQuantityChanged(position);
        // The redraw comes last, so every row shows the new selection.
        adapter.notifyDataSetChanged();
    }
}
