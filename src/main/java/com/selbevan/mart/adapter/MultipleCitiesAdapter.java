/*
 * Lists city names and, on a tap, writes the tapped city's id into the app's preferences. Binding
 * reads from the adapter's own cities list. The click handler instead takes the id from the
 * hosting SelectCity screen's cityList at the same position, which it reaches by casting the
 * listener passed to the constructor.
 */
package com.selbevan.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.R;
import com.selbevan.mart.activity.SelectCity;
import com.selbevan.mart.models.City;

import java.util.ArrayList;

import app.listeners.SelectCityListener;
import app.listeners3.BannerListener;
import app.session.UserPrefs;

public class MultipleCitiesAdapter extends RecyclerView.Adapter<MultipleCitiesAdapter.ViewHolder> {
    public ArrayList<City> cities;
    /**
     * Has to be a SelectCityListener, because the click handler casts it to that type and reads
     * its city field; any other non-null BannerListener makes a tap throw ClassCastException.
     */
    public BannerListener host;

    public MultipleCitiesAdapter(ArrayList<City> cities, Context context, BannerListener listener) {
        this.cities = cities;
        host = listener;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        City city = cities.get(i);
        // Only the name is shown here; the click handler looks the city up again by position.
        viewHolder.textViewName.setText(city.getName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558495, null);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder  {
        @BindView(R.id. text_view_name)
        public TextView textViewName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BannerListener listener = getAdapter().host;
                    // The layout position indexes the activity's cityList, so that list and cities
                    // must keep the same order and length for the stored id to match the name
                    // shown.
                    int position = getLayoutPosition();
                    getAdapter().cities.get(getLayoutPosition());
                    // Store the tapped city's id as the globally selected city
                    SelectCity activity = ((SelectCityListener) listener).city;
                    UserPrefs prefs = activity.appSession.prefs;
                    int id = activity.cityList.get(position).getId();
                    prefs.editor.putInt("global_selected_city_id", id);
                    prefs.editor.apply();
                }
            });
        }

        MultipleCitiesAdapter getAdapter() {
            return MultipleCitiesAdapter.this;
        }
    }
}
