/*
 * Lets the user pick a point on a map and returns it to the caller. The map is loaded
 * asynchronously. When location permission is granted, it shows the user's position and centers on
 * the last known location. The first tap on the map drops a marker, sets the result with the
 * tapped coordinates and closes the activity.
 */
package com.quaneto.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.quaneto.helpers.LocationHelper;
import com.sarcs.members.R;

public class LocationPickerActivity extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_picker);

        // The map fragment is taken from the layout, and onMapReady runs once it is ready.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        map = googleMap;
        
        // Showing the user's location and centering on it happen only when fine location
        // permission is already granted; otherwise the map opens at its default view.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
            Location lastLocation = LocationHelper.getLastKnownLocation(this);
            if (lastLocation != null) {
                LatLng position = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                // The camera jumps to the last known position at zoom level 14 only when such a
                // location exists.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14));
            }
        }

        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                // Clearing the map first leaves only the newly tapped marker.
                googleMap.clear();
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                googleMap.addMarker(markerOptions);

                returnSelectedLocation(latLng);
            }
        });
    }

    private void returnSelectedLocation(LatLng latLng) {
        Intent intent = new Intent();
        // The tapped coordinates are returned as a parcelable extra with an OK result.
        intent.putExtra("com.sarcs.members.EXTRA_LOCATION", latLng);
        setResult(RESULT_OK, intent);
        finish();
    }
}
