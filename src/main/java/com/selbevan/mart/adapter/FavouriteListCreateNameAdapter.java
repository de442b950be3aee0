/*
 * Lists favourite list names with how many products each saved list holds, and reports a tapped
 * name to an OnNameSelectedListener. Rows are inflated with the adapter's own context. Each name's
 * count comes from the hosting ProductDetailActivity's session prefs. The holder's click listener
 * looks up the name at the current adapter position when tapped.
 */
package com.selbevan.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.R;
import com.selbevan.mart.activity.ProductDetailActivity;

import java.util.List;

public class FavouriteListCreateNameAdapter extends RecyclerView.Adapter<FavouriteListCreateNameAdapter.ViewHolder> {


    public List<String> names;
    public final Context context;
    public OnNameSelectedListener listener;

    public FavouriteListCreateNameAdapter(List<String> namei, Context context, OnNameSelectedListener listener) {
        this.names = namei;
        this.context = context;
        this.listener=listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_name)
        public AppCompatTextView mListName;
        @BindView(R.id.list_type)
        public AppCompatTextView mListType;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the row is clicked, not when it is bound, so the
                    // reported name follows the row if items have moved.
                    listener.onNameSelected(names.get(getAdapterPosition()));
                }
            });

        }
    }

    @Override
    public FavouriteListCreateNameAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_favourite_list, parent, false);
        return new FavouriteListCreateNameAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String name = names.get(position);

        // the hosting activity holds the saved favourite lists
        int size1=0;
        // The context must be a ProductDetailActivity or the cast throws. A name with no stored
        // product list is shown with a count of 0.
        if(((ProductDetailActivity) context).appSession.prefs.getProductList(name)!=null){
             size1= ((ProductDetailActivity) context).appSession.prefs.getProductList(name).size();
        }
        // For example, a name "Snacks" whose stored list has 3 entries shows "Snacks (3)".
        holder.mListName.setText(name+" (" +size1+ ")");


    }

   public interface OnNameSelectedListener{
       void onNameSelected(String name);
   }


    @Override
    public int getItemCount() {
        return names.size();
    }
}
