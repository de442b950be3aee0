/*
 * Lets the user pick a location on a Google map, by Places autocomplete search, by the device's
 * current fix, or by where the camera rests, and submits the coordinates to getVendorDetail.
 * onCreate binds views and requests the map. onMapReady positions the camera and starts the
 * current-location flow: a permission check, a location settings check, then one location update
 * that recentres the map. A search result fills selectedPlace and selectedLocation, and onProceed
 * either reverse-geocodes the camera target or submits that place. isRequestInProgress blocks
 * repeat submissions until resetRequestState clears it.
 */
package com.selbevan.mart.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.JsonObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.listeners.LocationDialogDismissListener;
import app.listeners.LocationGeocodeCallback;
import app.listeners.LocationPermissionListener;
import app.listeners.LocationVerifyCallback;
import app.listeners.SettingsOpenListener;
import app.session.CrashReporter;
import app.session.DialogHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * Request code 1 is used both for the autocomplete activity and for the permission prompt. They
 * arrive through different callbacks (onActivityResult and onRequestPermissionsResult), so they do
 * not collide. Code 3 is the location settings resolution dialog.
 */
public class ChangeLocationActivity extends BaseActivity implements OnMapReadyCallback {

    public static final int UNSET_CODE = 0;

    // view binders
    @BindView(R.id.tvLocation)
    public TextView tvLocation;
    @BindView(R.id.ivCurrentLocation)
    public ImageView ivCurrentLocation;

    @BindView(R.id.mapGroup)
    public Group mapGroup;

    @BindView(R.id.searchGroup)
    public Group searchGroup;

    @BindView(R.id.locationNotFoundGroup)
    public Group locationNotFoundGroup;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;



    // global variables
    public JSONArray addressComponents;
    /**
     * Set to true only after a search result is handled. Together with selectedPlace, onProceed
     * uses it to decide between reusing the searched place and geocoding the camera target.
     */
    public Boolean isPlaceSelected = false;
    public Place selectedPlace = null;
    /**
     * Set by sendSelectedLocation before the network call and cleared only by resetRequestState.
     * While it is true, further submissions return without doing anything.
     */
    public boolean isRequestInProgress;
    /**
     * The coordinates sendSelectedLocation submits. In this class it is assigned only from a
     * search result; while it is null, a submit shows a toast and stops.
     */
    public Location selectedLocation;
    public ApiService myApiService;

    public String serviceableStatus = "Serviceable";
    public String nonServiceableStatus = "NonServiceable";

    /**
     * The client is created in onCreate. locationRequest and myLocationCallback are built lazily
     * by startLocationUpdates and then reused, and the settings-dialog path in onActivityResult
     * restarts updates only when all three exist.
     */
    public FusedLocationProviderClient fusedLocationProviderClient;
    public LocationRequest locationRequest;
    public LocationCallback myLocationCallback;

    /**
     * The latest fix delivered to myLocationCallback. onMapReady centres on it only when there is
     * no customer in the session.
     */
    public Location myLocation;
    public String selectedAddress;

    /**
     * When true, onProceed returns silently and sendSelectedLocation shows a toast instead of
     * submitting.
     */
    public Boolean isLocationLocked = false;
    /**
     * Stays null until onMapReady runs, so every method that moves the camera or reads it checks
     * for null first.
     */
    public GoogleMap odGoogleMap;


    /**
     * CLEAR_TOP reuses an existing instance and drops the activities above it. NEW_TASK lets the
     * intent be started from a context that is not an activity.
     */
    public static Intent newIntent(Context context){
        Intent intent = new Intent(context, ChangeLocationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558431);
        // Must follow setContentView, because binding looks up views in the inflated layout;
        // mToolbar has to be bound before it is passed to setSupportActionBar.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeAsUpIndicator(2131231213);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        myApiService = ApiClient.getInstance().retrofit.create(ApiService.class);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        // fetch google map
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is delivered later through onMapReady; until then odGoogleMap is null.
        supportMapFragment.getMapAsync(this);

        // initialize the Places SDK
        if (!Places.isInitialized()) {
            // Places must be initialized before onLocationSearch builds an Autocomplete intent.
            // The check skips re-initializing when the activity is recreated.
            Places.initialize(getApplicationContext(), getString(2131886495));
        }

        // analytics events
        AppController.getInstance().trackScreen("LocationSelectionScreen");
        CrashReporter.getInstance().logMessage("Select Location View");
        // When the prefs report the walkthrough as shown, the visit is logged as
        // FirstTimeScreenVisited; otherwise it is logged as ScreenVisited.
        if(appSession.prefs.isWalkThroughShown())
            AppController.getInstance().pushCustomEvent("FirstTimeScreenVisited", "LocationSelectionScreen");
        else
            AppController.getInstance().pushCustomEvent("ScreenVisited", "LocationSelectionScreen");

    }

    // search location from the api
    @OnClick(R.id.locationSearch)
    public void onLocationSearch(View view){
        // Only the requested fields are filled on the returned Place, and onActivityResult reads
        // the id, name, address and coordinates.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME,
                Place.Field.ADDRESS, Place.Field.LAT_LNG);
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                .build(this);
        // The result comes back to onActivityResult under request code 1.
        startActivityForResult(intent, 1);
    }

    // other helper function
    public void sendSelectedLocation() {

        if (isLocationLocked){
            Toast.makeText(this, getString(2131887092), Toast.LENGTH_SHORT).show();
            return;
        }

        // A final local copy is taken so that the request and LocationVerifyCallback both use the
        // location as it was at call time, even if the field changes afterwards.
        final Location selectedLocation = this.selectedLocation;

        if (selectedLocation == null) {
            Toast.makeText(this, getString(2131887092), Toast.LENGTH_SHORT).show();
            return;
        }

        // The flag is set before the progress message, so a second tap while a request is pending
        // returns without showing anything.
        if (this.isRequestInProgress) {
            return;
        }
        this.isRequestInProgress = true;

        showProgressMessage(getString(2131887205));

        // save component for app analytics
        if(this.addressComponents != null){
            String Ciaddlevel1 = null;
            String Ciaddlevel2 = null;
            String Ciaddstreet = null;
            String Ciaddsublevel1 = null;

            // Each component's types array is scanned. When a type matches, that component's
            // long_name is stored, and a later component with the same type overwrites an earlier
            // one. A component that fails to parse is reported, and the loop goes on to the next
            // one.
            for(int i=0; i<addressComponents.length(); i++){
                try {
                    JSONArray arrayComponents = this.addressComponents.getJSONObject(i).getJSONArray("types");
                    for(int j=0; j<arrayComponents.length(); j++){
                        if(arrayComponents.get(j).toString().equals("sublocality_level_1"))
                            Ciaddsublevel1 = this.addressComponents.getJSONObject(i).getString("long_name");

                        if(arrayComponents.get(j).toString().equals("locality"))
                            Ciaddlevel2 = this.addressComponents.getJSONObject(i).getString("long_name");

                        if(arrayComponents.get(j).toString().equals("route"))
                            Ciaddstreet = this.addressComponents.getJSONObject(i).getString("long_name");

                        if(arrayComponents.get(j).toString().equals("administrative_area_level_2"))
                            Ciaddlevel1 = this.addressComponents.getJSONObject(i).getString("long_name");
                    }
                }catch (Exception e){
                    CrashReporter.getInstance().recordError(e);
                }
            }

            // The label is chosen by precedence. Sublocality plus locality beats route plus
            // locality, which beats locality alone, which beats the district. For example, with
            // district D, no locality and route R: the district fills in for the locality, the
            // route rule then gives "R, D", and since there is no sublocality the label stays "R,
            // D".
            String Ciaddstreetlocality = null;

            if(Ciaddlevel1 != null){
                Ciaddstreetlocality = Ciaddlevel1;
            }

            // fall back to the district when no locality was found
            if(Ciaddlevel2 == null){
                Ciaddlevel2 = Ciaddstreetlocality;
            }
            Ciaddstreetlocality = Ciaddlevel2;

            if(Ciaddstreet != null && Ciaddlevel2 != null){
                Ciaddstreetlocality = Ciaddstreet + ", " + Ciaddlevel2;
            }

            if(Ciaddsublevel1 != null && Ciaddlevel2 != null){
                Ciaddstreetlocality = Ciaddsublevel1 + ", " + Ciaddlevel2;
            }

            // When no name was found, nothing is logged. Otherwise the label goes to the Google
            // Analytics tracker as event category User, action "Locality Selected", with the label
            // also set as custom dimension 1. The same action and label bundle is then logged to
            // the Facebook and Firebase loggers.
            if(Ciaddstreetlocality != null) {
                AppController application = AppController.getInstance();
                Tracker mTracker = application.getTracker();

                mTracker.send(new HitBuilders.EventBuilder()
                        .set("&ec", "User")
                        .set("&el", Ciaddstreetlocality)
                        .set("&ea", "Locality Selected")
                        .setCustomDimension(1, Ciaddstreetlocality)
                        .build());

                AppEventsLogger logger = AppEventsLogger.newLogger(application);
                Bundle mixpanelParams = new Bundle();
                mixpanelParams.putString("action", "Locality Selected");
                mixpanelParams.putString("label", Ciaddstreetlocality);
                logger.logEvent("User", mixpanelParams);
                application.firebaseAnalytics.logEvent("User", mixpanelParams);

            }
        }


        // The coordinates are sent as strings built through string concatenation, so a latitude of
        // 12.5 becomes "12.5".
        JsonObject params = new JsonObject();
        params.addProperty("latitude", "" + selectedLocation.getLatitude());
        params.addProperty("longitude", "" + selectedLocation.getLongitude());

        // The reply is handled by LocationVerifyCallback, which receives this activity and the
        // submitted location.
        myApiService.getVendorDetail(params).enqueue(new LocationVerifyCallback(this, selectedLocation));
    }

    /**
     * Checks the device location settings against a high-accuracy request before registering for
     * updates. On success, updates start if either location permission is held. On a resolvable
     * failure, the system dialog opens under request code 3, and onActivityResult restarts the
     * updates. Exceptions are reported to CrashReporter and are not rethrown.
     */
    public void startLocationUpdates() {

        try {
            // build the location request once
            if (locationRequest == null) {
                // Built once and kept, so that the settings-dialog path in onActivityResult can
                // register with the same request. The interval is 10 s and the fastest interval 5
                // s.
                locationRequest = new LocationRequest();
                locationRequest.setInterval(10000);
                locationRequest.setFastestInterval(5000);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            }

            ArrayList<LocationRequest> requests = new ArrayList<>();
            if (locationRequest != null)
                requests.add(locationRequest);


            SettingsClient settingsClient = LocationServices.getSettingsClient(this);
            LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).build();

            Task<LocationSettingsResponse> settings = settingsClient.checkLocationSettings(settingsRequest);

            settings.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse response) {
                    // Either fine or coarse permission is enough. If neither is held, no updates
                    // are requested and nothing is shown.
                    if (ContextCompat.checkSelfPermission(ChangeLocationActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(ChangeLocationActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        fusedLocationProviderClient.requestLocationUpdates(
                                locationRequest, myLocationCallback,
                                null);
                    }
                }
            });
            settings.addOnFailureListener(this, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Failures that cannot be resolved by a dialog are dropped, and so is a
                    // failure to launch the dialog.
                    if (e instanceof ResolvableApiException) {
                        //Location settings are not satisfied. But could be fixed by showing the
                        //user a dialog.
                        try {
                            //Show the dialog by calling startResolutionForResult(),
                            //and check the result in onActivityResult().
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            resolvable.startResolutionForResult(ChangeLocationActivity.this, 3);
                        } catch (IntentSender.SendIntentException sendEx) {
                            //ignore the error.
                        }
                    }
                }
            });

            if (myLocationCallback == null)
                myLocationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        super.onLocationResult(locationResult);

                        // Keeps the last fix of the batch, recentres the map on it at zoom 16 if
                        // the map is ready, and then unregisters. Updates therefore stop after the
                        // first delivery, and a later tap registers the same callback again.
                        myLocation = locationResult.getLastLocation();

                        CameraUpdate cameraUpdate = null;
                        if (odGoogleMap != null) {
                            ChangeLocationActivity.this.mapGroup.setVisibility(View.VISIBLE);
                            LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                            cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                    latLng,
                                    16, // Zoom
                                    0, // tilt
                                    0 // bearing
                            ));

                            if (cameraUpdate != null) {
                                odGoogleMap.animateCamera(cameraUpdate);
                            }
                        }

                        // a single fix is enough
                        fusedLocationProviderClient.removeLocationUpdates(myLocationCallback);
                    }
                };
        }catch (Exception e){
            // Errors from building the request or registering listeners are only reported.
            CrashReporter.getInstance().recordError(e);
        }

    }

    // end of helper function

    public void resetRequestState(){
        // Pairs with sendSelectedLocation: it hides the progress message and re-enables
        // submission.
        dismissProgress();
        isRequestInProgress = false;
    }

    // BUTTON ACTIONS
    @OnClick(R.id.btnSetLocation)
    public void onProceed(){
        // The camera target is needed as the fallback position, so without a map the button does
        // nothing.
        if(odGoogleMap == null) return;
        if(odGoogleMap.getCameraPosition() == null) return;

        if (isLocationLocked){
            return;
        }

        CrashReporter.getInstance().logMessage("Set Location Manually Proceed Button Tapped");
        // The camera target is geocoded when no place was searched. It is also geocoded when a
        // place was searched and the camera now differs from that place in both latitude and
        // longitude. Otherwise the searched place is submitted directly.
        if ((this.selectedPlace == null) || ((this.isPlaceSelected) && ((this.odGoogleMap.getCameraPosition().target.latitude != selectedPlace.getLatLng().latitude) && (this.odGoogleMap.getCameraPosition().target.longitude != selectedPlace.getLatLng().longitude)))) {


            final double lat = this.odGoogleMap.getCameraPosition().target.latitude;
            final double lng = this.odGoogleMap.getCameraPosition().target.longitude;

            // Sends "lat,lng" with the same key string resource passed to Places.initialize.
            // LocationGeocodeCallback receives the raw coordinates.
            myApiService.geocodeLatLng("" + lat + "," + lng, getResources().getString(2131886495)).enqueue(new LocationGeocodeCallback(this, lat, lng));
            return;
        }
        sendSelectedLocation();
    }

    @OnClick(R.id.ivCurrentLocation)
    public void actionUseCurrentLocation() {
        // Only fine location is requested, under code 1. If either permission is already held, the
        // updates start straight away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            startLocationUpdates();
        }
    }

    @OnClick(R.id.tryManualLocation)
    public void actionTryAnotherLocation(){
        // Hides the not-found group and brings back the search field and the map.
        this.locationNotFoundGroup.setVisibility(View.GONE);
        this.searchGroup.setVisibility(View.VISIBLE);
        this.mapGroup.setVisibility(View.VISIBLE);
    }


    // activity result
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled, so a cancelled search or a declined settings dialog
        // leaves the state unchanged.
        if(resultCode == RESULT_OK){

            switch (requestCode){
                case 1:     // place search
                    // Acts only when the returned extras carry the key "selected_place".
                    if (data.getExtras().containsKey("selected_place")) {
                        // this bundle object returns place
                        this.selectedPlace = Autocomplete.getPlaceFromIntent(data);
                        Log.i("ChangeLocationActivity", "Place: "+ this.selectedPlace.getName() +", "+ this.selectedPlace.getId());

                        // analytics
                        AppController.getInstance().trackSearch("LocationSearchScreen");

                        // update text view
                        String selectionLabel = "";
                        // A place without an address gives an empty label and an empty
                        // selectedAddress.
                        if(selectedPlace.getAddress() != null){
                            selectionLabel = selectedPlace.getAddress().toString();
                        }
                        selectedAddress = selectionLabel;
                        tvLocation.setText(selectionLabel);

                        // update map
                        mapGroup.setVisibility(View.VISIBLE);

                        CameraUpdate cameraUpdate = null;
                        // The camera moves only if the map is ready, but selectedLocation is set
                        // either way, so proceeding can still submit the place.
                        if (this.odGoogleMap != null) {
                            LatLng latLng = selectedPlace.getLatLng();
                            cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                    latLng,
                                    16, // Zoom
                                    0, // tilt
                                    0 // bearing
                            ));

                            if (cameraUpdate != null) {
                                odGoogleMap.animateCamera(cameraUpdate);
                            }
                        }

                        // update variables
                        this.selectedLocation = new Location("Selected Location");
                        this.selectedLocation.setLatitude(this.selectedPlace.getLatLng().latitude);
                        this.selectedLocation.setLongitude(this.selectedPlace.getLatLng().longitude);

                        // lock the place
                        this.isPlaceSelected = true;
                    }
                    break;

                // this case is invoked in case of
                // if required location setting is not provided by user
                case 3: {
                    // Reached after the user accepts the settings dialog. Updates restart only if
                    // startLocationUpdates already built the request and the callback, and either
                    // permission is held.
                    switch (requestCode) {
                        case 3: {
                            if (this.fusedLocationProviderClient != null && this.locationRequest != null && this.myLocationCallback != null)
                                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                    this.fusedLocationProviderClient.requestLocationUpdates(
                                            locationRequest, myLocationCallback,
                                            null);
                                }
                        }
                        break;
                    }
                }
            }

        }

    }


    // permissions
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made in actionUseCurrentLocation. If granted, the my-location
        // layer is enabled and updates start, but only once the map exists.
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                if(odGoogleMap == null) return;

                // setMyLocationEnabled requires a location permission to be held at the time of
                // the call.
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                odGoogleMap.setMyLocationEnabled(true);

                startLocationUpdates();
            } else {

                // A rationale is shown after an ordinary denial, as a single Ok dialog. When the
                // system reports that no rationale should be shown, as after a permanent denial, a
                // dialog offers settings (SettingsOpenListener) or dismissal
                // (LocationDialogDismissListener).
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    DialogHelper.getInstance().showThreeButtonDialog(this, getString(2131887166), getString(2131886958), null, null, "Ok", null, null, new LocationPermissionListener(this), false);
                } else {
                    DialogHelper.getInstance().showThreeButtonDialog(this,
                            getString(2131887169),
                            getString(2131886416),
                            getString(2131886174),
                            getString(2131886147),
                            null,
                            new SettingsOpenListener(this),
                            new LocationDialogDismissListener(this), null, false);
                }
            }
        }
    }

    // Options Item Selection
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow closes this screen instead of navigating to a parent activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    // component's life cycle
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    // Callback functions
    @Override
    public void onMapReady(GoogleMap googleMap) {

        // The steps run in this order: an instant wide camera move, then the current-location flow
        // (prompt or updates), then the no-op listeners, then an animated move to the stored
        // customer position at zoom 16, and finally the my-location layer if permission is held.
        this.odGoogleMap = googleMap;

        // Hide Native Map Controls
        this.odGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);

        CameraUpdate cameraUpdate = null;

        // set to default location of map
        LatLng latLng = new LatLng(31.5204, 74.3587);
        // Fixed fallback coordinates at zoom 5 give a wide view until a stored or current position
        // replaces them.
        cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                latLng,
                5, // Zoom
                0, // tilt
                0 // bearing
        ));

        if (cameraUpdate != null) {
            this.odGoogleMap.moveCamera(cameraUpdate);
        }

        this.actionUseCurrentLocation();


        GoogleMap.OnMapClickListener handleClicklistener = new GoogleMap.OnMapClickListener(){

            @Override
            public void onMapClick(LatLng latLng) {
                // map clicks are ignored
            }
        };
        this.odGoogleMap.setOnMapClickListener(handleClicklistener);

        GoogleMap.OnCameraMoveStartedListener handleCameraListener = new GoogleMap.OnCameraMoveStartedListener() {

            @Override
            public void onCameraMoveStarted(int i) {
                // camera moves are ignored
            }
        };
        this.odGoogleMap.setOnCameraMoveStartedListener(handleCameraListener);

        // set location coordinates from customer object is not null
        // this covers the case when user want to update the current location
        LatLng customerLatLng = null;
        // A customer in the session takes priority. myLocation is used only when there is no
        // customer, even if the customer has no coordinates.
        if(appSession.customer != null){

            if(!TextUtils.isEmpty(appSession.customer.getLocation()))
                this.tvLocation.setText(appSession.customer.getLocation());

            // The text is split on commas and only the first two parts are used. For example,
            // "12.5,45.25" gives LatLng(12.5, 45.25), and "1,2,3" gives LatLng(1, 2).
            if(appSession.customer.getLocation_coordinates() != null
                    && appSession.customer.getLocation_coordinates().contains(",")){
                // Expects "lat,lng"; text with a non-numeric part throws here.
                double lat = Double.parseDouble(appSession.customer.getLocation_coordinates().split(",")[0]);
                double lng = Double.parseDouble(appSession.customer.getLocation_coordinates().split(",")[1]);
                customerLatLng = new LatLng(lat, lng);
            }
        }
        // case when user don't have previous user coordinates
        // we move to the mylocation coordinates
        else if(this.myLocation != null)
            customerLatLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());

        // update map
        if(customerLatLng != null) {
            cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    customerLatLng,
                    16, // Zoom
                    0, // tilt
                    0 // bearing
            ));

            if(cameraUpdate != null)
                this.odGoogleMap.animateCamera(cameraUpdate);
        }

        // The blue dot is shown only when a location permission is held; without one the method
        // ends here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        } // shall set the location button
        this.odGoogleMap.setMyLocationEnabled(true);
    }
}
