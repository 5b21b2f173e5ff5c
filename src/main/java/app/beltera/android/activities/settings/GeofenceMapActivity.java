/*
 * Lets the user pick a geofence centre on a Google map: a circle of the requested radius stays
 * pinned to the camera centre, and pressing back returns that centre as "longitude"/"latitude"
 * extras. Start coordinates come from the intent, or else from the last stored location, and in
 * that case one network location fix may move the camera there. The flow runs onCreate, then
 * setupMapFragment, then onMapReady, then initializeMap, then moveToCurrentPosition, then
 * onLocationChanged. The didTouch flag is shared between the camera listener and the location
 * callback. Typed queries fetch up to three Places address suggestions, and choosing one geocodes
 * it off the main thread and animates the camera to it.
 */
package app.beltera.android.activities.settings;

import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.beltera.android.R;
import app.beltera.android.helpers.CalculationHelper;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.KeyboardHelper;
import app.beltera.android.objects.LocationSuggestion;
import app.beltera.android.superclasses.AMActivity;
import app.beltera.android.superclasses.WorkaroundMapFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arasthel.asyncjob.AsyncJob;
import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class GeofenceMapActivity extends AMActivity implements OnMapReadyCallback, LocationListener {
    @BindView(R.id.search_view) FloatingSearchView searchView;
    @BindView(R.id.map) FrameLayout map;

    private GoogleMap googleMap;

    /**
     * Overwritten from the "radius_in_meters" extra, which also falls back to 100.
     */
    private int radiusInMeters = 100;
    /**
     * These fallbacks stay in effect only when the intent carries no extras at all; in that case
     * moveToMyLocation also stays false, so the map never jumps to the device.
     */
    private double selectedLongitude = 13.36406;
    private double selectedLatitude = 47.76704;
    private Circle circle;
    private PlacesClient placesClient;

    private boolean didTouch = false;
    /**
     * Set only when extras exist but lack a coordinate pair, i.e. when the start point is just the
     * last stored location.
     */
    private boolean moveToMyLocation = false;
    private LocationManager locationManager;

    /**
     * Queries of three or more characters get a fresh session token and are restricted to
     * addresses in three countries. For "Ma" nothing is requested, while "Mai" starts a request.
     * Failures are only printed, so the old suggestions stay visible.
     */
    private final FloatingSearchView.OnQueryChangeListener onQueryChangeListener = (oldQuery, newQuery) -> {
        if(newQuery != null && newQuery.length() > 2) {
            AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
            FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                    .setCountries("at", "de", "ch")
                    .setTypeFilter(TypeFilter.ADDRESS)
                    .setSessionToken(token)
                    .setQuery(newQuery)
                    .build();

            placesClient.findAutocompletePredictions(request).addOnSuccessListener((response) -> {
                List<LocationSuggestion> suggestions = new ArrayList<>();

                for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                    suggestions.add(new LocationSuggestion(prediction));

                    // The check comes after the add, so at most three predictions are shown even
                    // when more are returned.
                    if(suggestions.size() >= 3)
                        break;
                }

                searchView.swapSuggestions(suggestions);
            }).addOnFailureListener(Throwable::printStackTrace);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geofence_map);
        ButterKnife.bind(this);

        // With a coordinate pair in the intent, the start point is that pair. Otherwise the last
        // stored location (or the fallback) is used, and a device fix is requested later.
        if(getIntent() != null && getIntent().getExtras() != null) {
            radiusInMeters = getIntent().getIntExtra("radius_in_meters", 100);

            if(getIntent().hasExtra("longitude") && getIntent().hasExtra("latitude")) {
                selectedLongitude = getIntent().getDoubleExtra("longitude", DefaultsHelper.getDouble(DefaultsHelper.getDefaults(this), "last_longitude", 13.36406));
                selectedLatitude = getIntent().getDoubleExtra("latitude", DefaultsHelper.getDouble(DefaultsHelper.getDefaults(this), "last_latitude", 47.76704));
            } else {
                selectedLongitude = DefaultsHelper.getDouble(DefaultsHelper.getDefaults(this), "last_longitude", 13.36406);
                selectedLatitude = DefaultsHelper.getDouble(DefaultsHelper.getDefaults(this), "last_latitude", 47.76704);
                moveToMyLocation = true;
            }
        }

        // Places must be initialized before createClient; the guard keeps a second activity
        // instance from initializing it again.
        if(!Places.isInitialized()) {
            Places.initialize(this, getString(R.string.geo_api_key));
        }

        placesClient = Places.createClient(this);

        initializeMapSearch();

        setupMapFragment();
    }

    private void moveToLocation(String query) {
        // Geocoder lookups block, so they run on a background job and only the camera animation is
        // posted back to the main thread. Only the best single match is requested, and any
        // exception is printed without moving the camera.
        AsyncJob.doInBackground(() -> {
            Geocoder geocoder = new Geocoder(this);

            try {
                List<Address> addresses = geocoder.getFromLocationName(query, 1);

                if(addresses != null) {
                    Address address = addresses.get(0);
                    LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
                    AsyncJob.doOnMainThread(() -> googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, getPerfectZoomDistance())));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void setupMapFragment() {
        // The fragment lookup runs on a short-lived worker thread, while getMapAsync is posted to
        // the UI thread; the map later arrives through onMapReady on this activity.
        new Thread(() -> {
            try {
                final WorkaroundMapFragment mapFragment = (WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

                //noinspection ConstantConditions
                runOnUiThread(() -> mapFragment.getMapAsync(GeofenceMapActivity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void initializeMapSearch() {
        searchView.setOnQueryChangeListener(onQueryChangeListener);
        searchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                LocationSuggestion suggestion = (LocationSuggestion) searchSuggestion;

                // Detaching the query listener before clearing the text keeps the reset from
                // reaching the autocomplete code; it is reattached immediately afterwards.
                searchView.setOnQueryChangeListener(null);
                searchView.setSearchText("");
                searchView.clearSuggestions();
                searchView.setOnQueryChangeListener(onQueryChangeListener);
                searchView.clearSearchFocus();

                KeyboardHelper.hideKeyboard(GeofenceMapActivity.this, searchView);

                // The suggestion body is geocoded again instead of using the prediction directly,
                // so the camera goes wherever the Geocoder resolves that text.
                moveToLocation(suggestion.getBody());
            }

            @Override
            public void onSearchAction(String currentQuery) {
                searchView.setOnQueryChangeListener(null);
                searchView.setSearchText("");
                searchView.clearSuggestions();
                searchView.setOnQueryChangeListener(onQueryChangeListener);
                searchView.clearSearchFocus();

                KeyboardHelper.hideKeyboard(GeofenceMapActivity.this, searchView);

                moveToLocation(currentQuery);
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        initializeMap();
    }

    private void initializeMap() {
        LatLng desinationPosition = new LatLng(selectedLatitude, selectedLongitude);
        // The camera is placed first so that its target can serve as the circle's initial centre.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(desinationPosition, getPerfectZoomDistance()));

        // The circle has a 1 dp outline in the primary colour and a translucent white fill, with
        // the radius in metres from the intent.
        CircleOptions circleOptions = new CircleOptions()
                .center(googleMap.getCameraPosition().target)
                .radius(radiusInMeters)
                .strokeWidth(CalculationHelper.getDpSize(this, 1))
                .strokeColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .fillColor(Color.parseColor("#88FFFFFF"));

        circle = googleMap.addCircle(circleOptions);

        // The radius circle follows the camera; any camera move stops the jump to the device location
        googleMap.setOnCameraMoveListener(() -> {
            didTouch = true;
            circle.setCenter(googleMap.getCameraPosition().target);
        });

        // This runs only after the circle and camera listener exist, so a later location fix moves
        // both the camera and the circle.
        moveToCurrentPosition();
    }

    private void moveToCurrentPosition() {
        try {
            if(moveToMyLocation) {
                locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

                // The network provider is used, with a 10 s minimum interval and a 1000 m minimum
                // distance; since onLocationChanged unregisters on the first call, at most one fix
                // is used. Any exception here, such as missing location permission, is printed and
                // the map stays at its start point.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 1000, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProviderDisabled(String provider) { }

    @Override
    public void onProviderEnabled(String provider) { }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) { }

    @Override
    public void onLocationChanged(Location location) {
        // The fix is stored as the last location and applied to the camera only if the camera has
        // not moved since the listener was set; otherwise the user's chosen spot wins.
        if(!didTouch) {
            DefaultsHelper.putDouble(DefaultsHelper.getEditor(this), "last_longitude", location.getLongitude()).apply();
            DefaultsHelper.putDouble(DefaultsHelper.getEditor(this), "last_latitude", location.getLatitude()).apply();

            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), getPerfectZoomDistance());
            googleMap.animateCamera(update);
        }

        // Updates are removed after the first fix whether or not it was applied.
        locationManager.removeUpdates(this);
    }

    @Override
    protected void onDestroy() {
        // locationManager is assigned only when a device fix was requested, hence the null check.
        if(locationManager != null) {
            locationManager.removeUpdates(this);
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        KeyboardHelper.hideKeyboard(this, searchView);

        Intent intent = new Intent();
        // The camera target equals the circle centre, so this is the picked point; if the map
        // never loaded, the start coordinates are returned unchanged. The radius is not part of
        // the result, and the result is always RESULT_OK.
        if(googleMap != null) {
            intent.putExtra("longitude", googleMap.getCameraPosition().target.longitude);
            intent.putExtra("latitude", googleMap.getCameraPosition().target.latitude);
        } else {
            intent.putExtra("longitude", selectedLongitude);
            intent.putExtra("latitude", selectedLatitude);
        }

        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * The on-screen back arrow uses the same result-returning path as the system back button.
     */
    @OnClick(R.id.img_back)
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * Every camera move in this activity (initial, search and device fix) uses this fixed zoom
     * level of 13.
     */
    private float getPerfectZoomDistance() {
        return 13.f;
    }
}
