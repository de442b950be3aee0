/*
 * Shows feedback questions as tappable banners, one per row, drawn dark when selected and light
 * otherwise. onBindViewHolder reads each question from the shared questions list and picks its
 * Urdu or default text from the stored locale. It sets the style from the question's selected flag
 * and hands clicks to a QuestionSelectListener holding this adapter and the row position.
 * deselectOthers clears the flag on every other question without redrawing.
 */
package com.selbevan.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.R;
import com.selbevan.mart.models.FeedBackQuestions;

import java.util.ArrayList;

import app.listeners2.QuestionSelectListener;
import app.listeners3.QuantityListener;
import app.session.AppSession;

public class FeedbackQuestionAdapter extends RecyclerView.Adapter {

    public Context context;
    public QuantityListener listener;
    public ArrayList<FeedBackQuestions> questions;

    public AppSession prefs;

    public FeedbackQuestionAdapter(ArrayList<FeedBackQuestions> questions, Context context, QuantityListener listen) {
        this.questions = questions;
        this.context = context;
        this.listener = listen;
        this.prefs=AppSession.initialize(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_question, parent, false);
        return new FeedbackQuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        //binding data here
        FeedbackQuestionViewHolder fb = (FeedbackQuestionViewHolder) holder;
        FeedBackQuestions question = questions.get(position);
        // Locale "ur" shows the Urdu text; any other locale shows the default name.
        if(prefs.prefs.getSelectedLocale().equalsIgnoreCase("ur")){
            fb.textViewQuestion.setText(question.getUrduName());
        }else{
            fb.textViewQuestion.setText(question.getName());

        }
        // Both branches set the background and text colour, so a recycled view never keeps the
        // style of the row it showed before.
        if (question.isSelected()) {
            fb.textViewQuestion.setBackground(context.getResources().getDrawable(R.drawable.black_rounded_corner_rectangle_for_banner));
            fb.textViewQuestion.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            fb.textViewQuestion.setBackground(context.getResources().getDrawable(R.drawable.white_rounded_corner_rectangle_for_banner));
            fb.textViewQuestion.setTextColor(context.getResources().getColor(R.color.black_overlay));
        }

        // The listener is built on each bind so it carries this row's position.
        fb.itemView.setOnClickListener((new QuestionSelectListener(this, position)));

    }

    /**
     * For example, with three questions and position 1, questions 0 and 2 lose their flag and
     * question 1 keeps whatever it had. The caller must notify the adapter for the list to redraw.
     */
    public void deselectOthers(int position) {
        for (int i = 0; i < questions.size(); i++) {
            if (position != i) {
                questions.get(i).setSelected(false);
            }

        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public class FeedbackQuestionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewQuestion)
        public TextView textViewQuestion;

        public FeedbackQuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
