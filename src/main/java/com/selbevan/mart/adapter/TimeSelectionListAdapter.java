/*
 * Shows time slots in a RecyclerView, with at most one row checked at a time. The adapter keeps
 * the chosen index in selectedPosition. Binding a row checks its box only when its position equals
 * that index, and disables the box for an unavailable slot. Clicks on the row or on its checkbox
 * both go through ViewHolder.handleClick. That method moves the index to an available slot and
 * redraws the list, or shows a short toast otherwise.
 */
package com.selbevan.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.models.TimeSlot;
import com.selbevan.mart.R;

import java.util.Collections;
import java.util.List;

import app.session.AppUtils;

public class TimeSelectionListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<TimeSlot> timeSlots = Collections.emptyList();
    /**
     * This index is not checked against the list size, so a value outside the range leaves every
     * box unchecked.
     */
    public int selectedPosition = 0;


    public TimeSelectionListAdapter(List<TimeSlot> timeSlots, int preSelectedPosition) {
        this.timeSlots = timeSlots;
        selectedPosition = preSelectedPosition;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no row is bound in that case.
        return timeSlots != null ? timeSlots.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.timeSlot = timeSlots.get(position);
        String startTime = AppUtils.getInstance().formatTime(holder.timeSlot.getStart());
        String endTime = AppUtils.getInstance().formatTimeWithAmPm(holder.timeSlot.getEnd());
        holder.tvTitle.setText(startTime + " - " + endTime);

        // The checked state is recomputed on every bind, so a recycled row never keeps the check
        // from the item it showed before.
        holder.checkBox.setChecked(position == selectedPosition);
        holder.checkBox.setEnabled(holder.timeSlot.isAvailable());
        holder.message.setText(holder.timeSlot.getMessage());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558846, parent, false);
        // The context is taken from the parent on each inflation. handleClick needs it for the
        // toast.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131363796)
        public TextView tvTitle;
        @BindView(R.id.checkbox)
        public CheckBox checkBox;
        @BindView(R.id.message)
        public TextView message;

        public View rootView;
        public TimeSlot timeSlot;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleClick(ViewHolder.this);
                }
            });

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleClick(ViewHolder.this);
                }
            });
        }

        private void handleClick(ViewHolder viewHolder) {
            // getLayoutPosition gives the row's index as currently laid out. It is used both to
            // test availability and as the new selection.
            if (timeSlots.get(viewHolder.getLayoutPosition()).isAvailable()) {
                selectedPosition = viewHolder.getLayoutPosition();
                // A full refresh redraws the previously checked row unchecked along with the newly
                // checked one.
                notifyDataSetChanged();
            } else {
                Toast.makeText(context, context.getString(2131886518), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
