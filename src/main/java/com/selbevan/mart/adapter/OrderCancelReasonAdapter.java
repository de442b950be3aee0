/*
 * Lists order-cancellation reasons as check boxes. Each shows getName_ur when the saved locale is
 * "ur" and getName otherwise. Checked state comes from each Feedback. Check changes and clicks go
 * to CancelReasonCheckListener and CancelReasonSelectListener, which receive this adapter together
 * with the holder or the bound position.
 */
package com.selbevan.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.R;
import com.selbevan.mart.models.Feedback;

import java.util.List;

import app.listeners2.CancelReasonCheckListener;
import app.listeners2.CancelReasonSelectListener;
import app.session.AppSession;

public class OrderCancelReasonAdapter  extends RecyclerView.Adapter<OrderCancelReasonAdapter.ViewHolder> {
    public List<Feedback> reasons;
    public ReasonSelectionListener listener;
    public AppSession settings;


    public OrderCancelReasonAdapter(List<Feedback> reasons, ReasonSelectionListener listener, Context context) {
        this.reasons = reasons;
        this.listener = listener;
        // Built once from the constructor's context; every bind reads the locale from it.
        this.settings = AppSession.initialize(context);
    }

    @Override
    public OrderCancelReasonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558564, parent, false);
        Context context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderCancelReasonAdapter.ViewHolder holder, int position) {
        holder.feedback = reasons.get(position);

        if (settings.prefs.getSelectedLocale().equalsIgnoreCase("ur")) {
            holder.tvTitle.setText(holder.feedback.getName_ur());
        } else {
            holder.tvTitle.setText(holder.feedback.getName());
        }

        // holder.feedback is replaced before setChecked runs, while the listener from this
        // holder's previous bind is still attached. So a state change on a reused row is reported
        // with the new item.
        holder.checkBox.setChecked(holder.feedback.getChecked());
        holder.checkBox.setOnCheckedChangeListener(new CancelReasonCheckListener(this, holder));

        // The select listener keeps the position from bind time, not the holder's current
        // position.
        holder.checkBox.setOnClickListener(new CancelReasonSelectListener(this, position));
    }

    @Override
    public int getItemCount() {
        return reasons != null ? reasons.size() : 0;
    }

    /**
     * Declares no methods, so this type carries no callbacks for the listener passed in.
     */
    public interface ReasonSelectionListener {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public Feedback feedback;

        @BindView(R.id.tv_title)
        public TextView tvTitle;

        @BindView(R.id.checkbox)
        public CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
