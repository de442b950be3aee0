/*
 * Sets up the city-selection screen: after the layout is bound, it builds an API service and hands
 * the shared cityList to a MultipleCitiesAdapter shown in a vertical RecyclerView, with selections
 * routed to a SelectCityListener built on this activity. onResume records a screen view and a
 * crash-log message each time the screen comes to the front.
 */
package com.selbevan.mart.activity;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.adapter.MultipleCitiesAdapter;
import com.selbevan.mart.models.City;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import app.api.ApiClient;
import app.api.ApiService;
import app.listeners.SelectCityListener;
import app.session.CrashReporter;

public class SelectCity extends BaseActivity {


    @BindView(R.id.recyclerViewMultipleCity)
    public RecyclerView recyclerViewMultipleCity;
    @BindView(R.id.mShimmerFrameLayout)
    public ShimmerFrameLayout mShimmerFrameLayout;
    public MultipleCitiesAdapter cityAdapter;
    /**
     * The adapter receives this same list reference when it is created; the list starts empty, so
     * the screen shows no rows until entries are added to it.
     */
    public ArrayList<City> cityList = new ArrayList<>();
    public ApiService cityService;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558457);
        // Must follow setContentView, since ButterKnife fills the @BindView fields through
        // SelectCity_ViewBinding, which throws if any bound view id is missing from the layout.
        ButterKnife.bind(this, getWindow().getDecorView());
        try {
            cityService = ApiClient.getInstance().retrofit.create(ApiService.class);
            cityAdapter = new MultipleCitiesAdapter(cityList, SelectCity.this, new SelectCityListener(SelectCity.this));
            recyclerViewMultipleCity.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerViewMultipleCity.setAdapter(cityAdapter);
        }  catch (IllegalArgumentException ex) {
            CrashReporter.getInstance().recordError(ex);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreen("MultipleCityScreen");
        CrashReporter.getInstance().logMessage("Start Multiple City Screen");
    }

}
