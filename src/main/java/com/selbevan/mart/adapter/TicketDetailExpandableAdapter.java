/*
 * Shows a support ticket's complaint tags as expandable rows. Each bind builds the row's heading
 * and note text from the tag's title, feedback, rating or comments. It turns the tag's
 * double-comma-separated product names and units into Product objects shown through a nested
 * ReportItemsAdapter. For titles that AppUtils.isComplaintReason accepts, it also fills a
 * four-column image grid from the shared attachment list. Tapping the heading expands or collapses
 * the row and flips its arrow.
 */
package com.selbevan.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.R;
import com.selbevan.mart.models.CustomerComplaintTags;
import com.selbevan.mart.models.ImageAttachments;
import com.selbevan.mart.models.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

import app.listeners2.GridSpacingItemDecoration;
import app.session.AppUtils;

public class TicketDetailExpandableAdapter extends RecyclerView.Adapter<TicketDetailExpandableAdapter.TicketDetailViewHolder> {
    public List<CustomerComplaintTags> complaintTags;
    /**
     * Product lists built during binding, keyed by adapter position; each bind replaces the entry
     * for its position.
     */
    public HashMap<Integer, List<Product>> productsByPosition = new HashMap<>();
    public Context context;
    /**
     * Shared by all rows: a bind replaces it only for the titles damage, different or quality, so
     * other titles keep the list from the previous bind, which is empty before any match.
     */
    public ArrayList<String> imageUrls=new ArrayList<>();
    public ReportItemsAdapter reportItemsAdapter;
    public ImageAttachments attachments;

    public TicketDetailExpandableAdapter(List<CustomerComplaintTags> list,Context context, ImageAttachments attachments) {
        this.complaintTags= list;
        this.productsByPosition=productsByPosition;
        this.context=context;
        this.attachments=attachments;
    }




    @Override
    public int getItemCount() {
        return this.complaintTags.size();
    }

    @Override
    public void onBindViewHolder(TicketDetailViewHolder ticketDetailViewHolder, int i) {
        ArrayList<Product> arrayList=new ArrayList<>();
        // Feedback names are comma-separated and shown one per line, so "Late,Cold" becomes "Late"
        // and "Cold" on two lines. This branch applies only when the title matches the
        // user_feedback string.
        if(complaintTags.get(i).getFeedbackNames()!=null && complaintTags.get(i).getTitle().equalsIgnoreCase(context.getString(R.string.user_feedback))) {
            String strSeparator = ",";
            String feedBack = complaintTags.get(i).getFeedbackNames().replaceAll(strSeparator, "\n");
            ticketDetailViewHolder.tag.setText(complaintTags.get(i).getTitle());
            ticketDetailViewHolder.textViewNotes.setVisibility(View.VISIBLE);
            ticketDetailViewHolder.textViewNotes.setText(feedBack);
        }

        // A rating of -1 means none. Otherwise, a tag titled like the rating string shows the
        // rating_note text followed by, for example, "4 stars".
        if(complaintTags.get(i).getOrderRating()!=-1 &&complaintTags.get(i).getTitle().equalsIgnoreCase(context.getString(R.string.rating))){
            ticketDetailViewHolder.textViewNotes.setVisibility(View.VISIBLE);
            ticketDetailViewHolder.tag.setText(complaintTags.get(i).getTitle());
            ticketDetailViewHolder.textViewNotes.setText(context.getString(R.string.rating_note)+complaintTags.get(i).getOrderRating()+" stars");
        }

        if(complaintTags.get(i).getTitle()!=null) {
            ticketDetailViewHolder.tag.setText(complaintTags.get(i).getTitle());
        }
            if(complaintTags.get(i).getProduct_Names()!=null) {
            // Names and units are split on ",," and paired by index, and extra names get no unit.
            // For names "Milk,,Eggs" and units "1L", Milk gets 1L and Eggs gets none. Units must
            // be non-null whenever names are.
            String[] object = complaintTags.get(i).getProduct_Names().split(",,");
                String[] units = complaintTags.get(i).getProduct_Unit().split(",,");


                for(int j=0;j<object.length;j++){
                    Product product=new Product();
                    product.setName(object[j]);

                    if(j<units.length) {
                        product.setUnit(units[j]);
                    }
                    arrayList.add(product);
                }
        }

        productsByPosition.put(i,arrayList);


        // Picks the attachment list matching the title, ignoring case; the list is cast to
        // ArrayList, so each getter must return one.
        if (complaintTags.get(i).getTitle()!=null) {
            if(complaintTags.get(i).getTitle().equalsIgnoreCase("damage")) {
                imageUrls = (ArrayList<String>) attachments.getDamage();
            } else if(complaintTags.get(i).getTitle().equalsIgnoreCase("different")) {
                imageUrls = (ArrayList<String>) attachments.getDifferent();
            } else if(complaintTags.get(i).getTitle().equalsIgnoreCase("quality")) {
                imageUrls = (ArrayList<String>) attachments.getQuality();
            }
        }

        // Non-null comments replace any note text set above. With no comments, the notes are
        // hidden only when there is no rating (-1); otherwise they keep what the earlier branches
        // set.
        if(complaintTags.get(i).getComments()!=null){
            ticketDetailViewHolder.textViewNotes.setVisibility(View.VISIBLE);
            ticketDetailViewHolder.textViewNotes.setText(complaintTags.get(i).getComments());
        }

         else if(complaintTags.get(i).getOrderRating()==-1){
            ticketDetailViewHolder.textViewNotes.setVisibility(View.GONE);
        }


        // A new ReportItemsAdapter is built on every bind from this position's product list; the
        // field holds only the most recent one.
        reportItemsAdapter=new ReportItemsAdapter(((ArrayList<Product>) productsByPosition.get(i)), context,2, "", null,null,null);


        ticketDetailViewHolder.recyclerView.setAdapter(reportItemsAdapter);
        // Clearing the image adapter first keeps a recycled holder from showing another row's
        // images when this title is not a complaint reason.
        ticketDetailViewHolder.rvImages.setAdapter(null);

        if(complaintTags.get(i).getTitle()!=null) {

            if(AppUtils.getInstance().isComplaintReason(complaintTags.get(i).getTitle())) {
                ImageViewAdapter iv_adapter=new ImageViewAdapter(context);
                ticketDetailViewHolder.rvImages.setAdapter(iv_adapter);
                GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(context, 4);
                ticketDetailViewHolder.rvImages.setLayoutManager(staggeredGridLayoutManager);
                // A decoration is added only once per holder, since RecyclerView stacks
                // repeated decorations.
                if (ticketDetailViewHolder.rvImages.getItemDecorationCount() == 0) {
                    ticketDetailViewHolder.rvImages.addItemDecoration(new GridSpacingItemDecoration(this));
                }

                // The grid is filled from the shared imageUrls, so it shows whatever list the
                // title selection above left there.
                iv_adapter.submitList(imageUrls);
                iv_adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public TicketDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TicketDetailViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_ticket_detail_expandable_layout,viewGroup,false));
    }

    public class TicketDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.expandable_layout)
        public ExpandableLinearLayout expandableLinearLayout;
        @BindView(R.id.ivArrow)
        public ImageView ivArrow;
        @BindView(R.id.ll_heading)
        public LinearLayout llHeading;
        @BindView(R.id.recycler_view)
        public RecyclerView recyclerView;
        @BindView(R.id.tag)
        public TextView tag;
        @BindView(R.id.textViewNotes)
        public TextView textViewNotes;

        @BindView(R.id.rvImages)
        public RecyclerView rvImages;



        public TicketDetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.llHeading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The arrow is chosen after toggling, so it reflects the new state: expanded
                    // shows the up chevron and collapsed shows the down one.
                    TicketDetailViewHolder.this.expandableLinearLayout.toggle(true);
                    if (TicketDetailViewHolder.this.expandableLinearLayout.isExpanded()) {
                        TicketDetailViewHolder.this.ivArrow.setImageDrawable(TicketDetailExpandableAdapter.this.context.getDrawable(R.drawable.ic_chevron_up));
                    } else {
                        TicketDetailViewHolder.this.ivArrow.setImageDrawable(TicketDetailExpandableAdapter.this.context.getDrawable(R.drawable.ic_chevron_down));
                    }
                }
            });
        }

    }
}
