/*
 * Shows feedback options as rows with a title and a checkbox, and remembers which ones are
 * checked. onBindViewHolder picks the Urdu or default name from the stored locale and restores
 * each checkbox from the checkedFeedbacks set. On a toggle it updates that set before passing the
 * change to a FeedbackCheckListener. Tapping the row itself goes to a CheckToggleListener.
 */
package com.selbevan.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.R;
import com.selbevan.mart.models.Feedback;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.listeners2.CheckToggleListener;
import app.listeners2.FeedbackCheckListener;
import app.session.AppSession;

public class FeedbackListAdapter extends RecyclerView.Adapter<FeedbackListAdapter.ViewHolder> {

    public List<Feedback> feedbacks;
    public AppSession prefs;
    public FeedbackListAdapter.FeedbackClickListener listener;
    /**
     * Checked state is kept here per Feedback, not in the views, because row views are recycled
     * and would otherwise show another item's state.
     */
    private final Set<Feedback> checkedFeedbacks = new HashSet<>();

    public FeedbackListAdapter(List<Feedback> feedbacks, FeedbackClickListener listener, Context context, Boolean checked) {
        this.feedbacks = feedbacks;
        this.listener=listener;
        this.prefs=AppSession.initialize(context);
    }

    @Override
    public FeedbackListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adp_layout_items_feedback,parent,false);
        Context context = parent.getContext();

        return new FeedbackListAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FeedbackListAdapter.ViewHolder holder, final int position) {
            holder.feedback = feedbacks.get(position);

            // The locale code "ur" selects the Urdu name; any other locale uses the default name.
            if(prefs.prefs.getSelectedLocale().equalsIgnoreCase("ur")){
                holder.tvTitle.setText(holder.feedback.getName_ur());
            }else {
                holder.tvTitle.setText(holder.feedback.getName());
            }
            final FeedbackCheckListener checkListener = new FeedbackCheckListener(this,holder);
            // The old listener is removed first so that restoring a recycled checkbox does not
            // fire the previous row's listener and change the set.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(checkedFeedbacks.contains(holder.feedback));
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // holder.feedback is read when the box toggles, so the set update applies to
                    // the item the holder shows at that moment.
                    if (isChecked) {
                        checkedFeedbacks.add(holder.feedback);
                    } else {
                        checkedFeedbacks.remove(holder.feedback);
                    }
                    checkListener.onCheckedChanged(buttonView, isChecked);
                }
            });


            holder.rootView.setOnClickListener((new CheckToggleListener(this,holder)));

        }



    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return feedbacks != null ? feedbacks.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.checkbox)
        public CheckBox checkBox;



        public Feedback feedback;
        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, view);
        }


    }

    public interface FeedbackClickListener {
    }

}
