/*
 * Shows a two-column grid of brands for the current vendor. onCreate sets up the toolbar and
 * builds a TopBrandsAdapter over the brands list. It then shows a shimmer placeholder and enqueues
 * one brands request, whose result goes to a TopBrandsCallback that holds this activity.
 */
package com.selbevan.mart.activity;

import com.selbevan.mart.R;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.AppController;
import com.selbevan.mart.adapter.TopBrandsAdapter;
import com.selbevan.mart.models.Brand;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.ApiService;
import app.listeners.TopBrandClickListener;
import app.listeners.TopBrandsCallback;
import app.session.CrashReporter;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class TopBrands extends BaseActivity {

    public Call<ResponseBody> brandsCall;
    public ApiService apiService;
    @BindView(R.id.app_bar)
    public Toolbar toolbar;
    @BindView(R.id.tv_title)
    public TextView titleToolbar;
    @BindView(R.id.mShimmerFrameLayout)
    public ShimmerFrameLayout mShimmerFrameLayout;
    @BindView(R.id.rv_top_brands)
    public RecyclerView topBrandsRecylerView;
    public TopBrandsAdapter brandsAdapter;
    public List<Brand> brands = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558471);
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(2131231213);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The activity title is blanked so that only titleToolbar shows the screen name inside the
        // toolbar.
        setTitle("");
        titleToolbar.setText(getString(2131886954));
        apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
        brandsAdapter = new TopBrandsAdapter(brands,this,new TopBrandClickListener(this));
        topBrandsRecylerView.setLayoutManager(new GridLayoutManager(this,2));
        topBrandsRecylerView.setAdapter(brandsAdapter);
        // The shimmer is made visible before the request is sent, so the placeholder covers the
        // wait for the response.
        mShimmerFrameLayout.setVisibility(View.VISIBLE);
        // Without a vendor in the session, the request is sent with vendor id 0. The call is kept
        // in brandsCall and runs asynchronously, so onCreate returns before any brand arrives.
        brandsCall = apiService.getBrands(appSession.vendor!=null?appSession.vendor.getId():0);
        brandsCall.enqueue(new TopBrandsCallback(this));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar's home arrow is handled here, by going up or finishing; every other
        // item falls through to the base class.
        switch (item.getItemId()) {

            case android.R.id.home:
                navigateUpOrFinish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a screen view and a crash-report breadcrumb each time the screen resumes, not
        // only on first creation.
        AppController.getInstance().trackScreen("BrandScreen");
        CrashReporter.getInstance().logMessage("Brand Screen View");
    }
}
