/*
 * Shows a flat list that mixes section headings and FAQ entries in a RecyclerView. Each String
 * item becomes a header row showing that text, and any other item is cast to FAQ and shown in an
 * FAQLayout with its question, answer and divider flag. getItemViewType picks type 0 or 1 per
 * item, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder and
 * the item to the same kind.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.R;
import com.selbevan.mart.models.FAQ;
import com.selbevan.mart.utils.FAQLayout;

import java.util.List;

import common.util.CommonUtils;

public class FAQSectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Object> items;

    public FAQSectionListAdapter(List<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a String header and 1 is anything else; a non-String item that is not an FAQ
        // throws ClassCastException when bound.
        return (items.get(position) instanceof String) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // The type is recomputed from the item, so the holder cast matches the layout chosen in
        // onCreateViewHolder for the same position.
        if (type == 0) {
            FAQHeaderViewHolder faqHeaderViewHolder = (FAQHeaderViewHolder) holder;
            faqHeaderViewHolder.tvHeaderTitle.setText((String) items.get(position));
        } else {
            FAQItemViewHolder faqItemViewHolder = (FAQItemViewHolder) holder;
            faqItemViewHolder.faqLayout.setDivider(((FAQ) items.get(position)).isShowDivider());
            faqItemViewHolder.faqLayout.setHeading(((FAQ) items.get(position)).getQuestion());
            faqItemViewHolder.faqLayout.setDescription(((FAQ) items.get(position)).getAnswer());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = CommonUtils.inflate(parent, 2131558559, parent, false);
            return new FAQHeaderViewHolder(view);
        } else {
            View view = CommonUtils.inflate(parent, 2131558558, parent, false);
            return new FAQItemViewHolder(view);
        }
    }

    public class FAQHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_header_title)
        public TextView tvHeaderTitle;

        public FAQHeaderViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }
    }

    public class FAQItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.faq_layout)
        public FAQLayout faqLayout;

        public FAQItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }
    }

}
