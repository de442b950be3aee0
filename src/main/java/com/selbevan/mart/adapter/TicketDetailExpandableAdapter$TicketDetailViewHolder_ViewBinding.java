/*
 * Fills the seven view fields of a TicketDetailExpandableAdapter.TicketDetailViewHolder from the
 * row view: the tag and notes text views, the arrow image, the heading LinearLayout, the
 * ExpandableLinearLayout, and two RecyclerViews, one for reported products and one for images.
 * Each lookup requires the id to be present and casts the view to the field's type, so a missing
 * id or a mismatched type makes ButterKnife throw while the holder is constructed. unbind is
 * empty, so the references stay in place.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

public class TicketDetailExpandableAdapter$TicketDetailViewHolder_ViewBinding implements Unbinder {
    public TicketDetailExpandableAdapter$TicketDetailViewHolder_ViewBinding(TicketDetailExpandableAdapter.TicketDetailViewHolder ticketDetailViewHolder, View view) {
        ticketDetailViewHolder.tag = Utils.castView(Utils.findRequiredView(view, R.id.tag, "field 'tag'"), R.id.tag, "field 'tag'", TextView.class);
        ticketDetailViewHolder.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        ticketDetailViewHolder.expandableLinearLayout = Utils.castView(Utils.findRequiredView(view, R.id.expandable_layout, "field 'expandableLinearLayout'"), R.id.expandable_layout, "field 'expandableLinearLayout'", ExpandableLinearLayout.class);
        ticketDetailViewHolder.llHeading = Utils.castView(Utils.findRequiredView(view, R.id.ll_heading, "field 'llHeading'"), R.id.ll_heading, "field 'llHeading'", LinearLayout.class);
        ticketDetailViewHolder.textViewNotes = Utils.castView(Utils.findRequiredView(view, R.id.textViewNotes, "field 'textViewNotes'"), R.id.textViewNotes, "field 'textViewNotes'", TextView.class);
        ticketDetailViewHolder.ivArrow = Utils.castView(Utils.findRequiredView(view, R.id.ivArrow, "field 'ivArrow'"), R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        ticketDetailViewHolder.rvImages = Utils.castView(Utils.findRequiredView(view, R.id.rvImages, "field 'rvImages'"), R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
