/*
 * Single-choice list of delivery dates, where each row shows a day label for its option's date. A
 * row's checkbox is checked only when its position equals selectedPosition. Tapping the checkbox
 * or the row stores that position and rebinds every row, so the previous check clears. The
 * starting selection comes from the constructor, and -1 or any out-of-range value leaves nothing
 * checked.
 */
package com.selbevan.mart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.R;
import com.selbevan.mart.models.DeliveryOption;

import java.util.Collections;
import java.util.List;

import app.session.AppUtils;

public class DateSelectionListAdapter extends RecyclerView.Adapter {

	public List<DeliveryOption> deliveryOptions = Collections.emptyList();

	public int selectedPosition;

	public DateSelectionListAdapter(List<DeliveryOption> deliverySlots, int selectedPosition) {
		this.deliveryOptions = deliverySlots;
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return deliveryOptions != null ? deliveryOptions.size() : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((ViewHolder) holder).deliveryOption = deliveryOptions.get(position);

		String date = AppUtils.getInstance().getDayLabel(((ViewHolder) holder).deliveryOption.getDate(),false);
		((ViewHolder) holder).tvTitle.setText(date);
		((ViewHolder) holder).checkBox.setChecked(position == selectedPosition);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
			.inflate(R.layout.billing_date_selection_item, parent, false);
		ViewHolder viewHolder = new ViewHolder(itemView);
		parent.getContext();
		return viewHolder;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		public DeliveryOption deliveryOption;
		public View rootView;
		@BindView(R.id.checkbox)
		public CheckBox checkBox;
		@BindView(R.id.tvTitle)
		public TextView tvTitle;


		public ViewHolder(final View itemView) {
			super(itemView);
			rootView = itemView;
			ButterKnife.bind(this, itemView);
			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Tapping an already checked box toggles it off, but the rebind sets it back
					// by position, so a tap cannot clear the selection.
					selectedPosition = getLayoutPosition();
					notifyDataSetChanged();
				}
			});
			rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					selectedPosition = getLayoutPosition();
					notifyDataSetChanged();
				}
			});
		}

	}
}
