/*
 * Location utilities for the feed: the device's last known fix within the granted permissions,
 * distances, reverse geocoding into an Address2, and showing an address in a TextView. The geocode
 * methods all funnel into geocodePlace, which never returns null and always stores the coordinates
 * it used, filled in from the first geocoder match when there is one. The display methods choose
 * between the stored street line and a geocoded address, depending on whether the location is
 * precise.
 */
package com.quaneto.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.model.Address2;
import com.quaneto.utils.TextBlankUtils;

import java.io.IOException;
import java.util.List;

public abstract class LocationHelper {

    /**
     * Tries GPS under fine permission, then the network provider under coarse permission, then the
     * passive provider under fine permission, and stops at the first non-null fix. The result is
     * null when no provider has a cached fix or neither permission is held. With only fine
     * permission, the network provider is skipped.
     */
    public static Location getLastKnownLocation(Context context) throws SecurityException {
        LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location mLastLocation = null;
        boolean hasFineLocation =
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean hasCoarseLocation =
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (hasFineLocation)
            mLastLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (mLastLocation == null && hasCoarseLocation)
            mLastLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (mLastLocation == null && hasFineLocation)
            mLastLocation = mLocationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        return mLastLocation;
    }


    public static float distanceMeters(LatLng l1, LatLng l2) {
        // distanceBetween writes the distance into element 0 and writes bearings only into a
        // longer array, so one slot keeps just the distance.
        float[] result = new float[1];
        Location.distanceBetween(l1.latitude, l1.longitude, l2.latitude, l2.longitude, result);
        return result[0];
    }

    public static Address2 geocodeLocation(Location location, Geocoder geocoder) throws IOException {
        if (location == null)
            return null;
        return geocodeCoordinates(location.getLatitude(), location.getLongitude(), geocoder);
    }

    public static Address2 geocodeAddress(Address2 address, Geocoder geocoder) throws IOException {
        if (address == null || !address.hasCoordinates())
            return null;
        // Coordinates are read as [latitude, longitude], the order geocodePlace stores them in.
        return geocodeCoordinates(address.getCoordinates()[0], address.getCoordinates()[1], geocoder);
    }

    public static Address2 geocodeCoordinates(double latitude, double longitude, Geocoder geocoder) {
        return geocodePlace(null, latitude, longitude, geocoder);
    }

    public static Address2 geocodePlace(Place place, double latitude, double longitude, Geocoder geocoder) {
        // A Place's own LatLng overrides the coordinates passed in.
        if (place != null) {
            latitude = place.getLatLng().latitude;
            longitude = place.getLatLng().longitude;
        }
        Address2 address = new Address2();
        List<Address> addressList = null;
        try {
            // Only one match is requested. An IOException is printed and treated as no match, so
            // the result then holds only the coordinates and perhaps the place's address.
            addressList = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (addressList != null && addressList.size() > 0) {
            Address loc = addressList.get(0);
            address.setCity(loc.getLocality());
            address.setCountry(loc.getCountryName());
            address.setState(loc.getAdminArea());
            address.setZip(loc.getPostalCode());
            address.setStreet1(loc.getThoroughfare());
            address.setStreet2(loc.getSubThoroughfare());
        } else if (place != null) {
            address.setStreet1(place.getAddress().toString());
        }
        address.setCoordinates(new double[]{latitude, longitude});
        return address;
    }


    /**
     * item must not be null. Geocoding runs only when the formatted address is null; an empty
     * formatted address is returned as it is.
     */
    public static String getAddressText(Context context, FeedItem2 item) {
        if (item.getLocation() == null)
            return "";
        else if (item.getLocation().getFormattedAddress() == null)
            return item.getLocation().getGeocodedAddress(context);
        else return item.getLocation().getFormattedAddress();
    }

    public static void showAddress(Context context, Address2 l, TextView view) {
        // The stored street shows when it is set and the location is not precise, a geocoded
        // address shows when the location is precise, and otherwise the view is hidden. For
        // example, "Main St" with precise false shows "Main St", and a blank street with precise
        // true shows the geocoded text.
        if (l != null && (!TextBlankUtils.isBlank(l.getStreet1()) || l.isPreciseLocation())) {
            if (!TextBlankUtils.isBlank(l.getStreet1()) && (!l.isPreciseLocation())) {
                view.setVisibility(View.VISIBLE);
                view.setText(l.getStreet1());
            } else {
                view.setVisibility(View.VISIBLE);
                view.setText(l.getGeocodedAddress(context));
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void showItemAddress(Context context, FeedItem2 item, TextView view) {
        // && binds before ||, so the view hides when there is no location, or when the street is
        // blank and the item has no precise location. Precision here comes from the item, not from
        // its Address2.
        if (item.getLocation() == null || TextBlankUtils.isBlank(item.getLocation().getStreet1()) && !item.hasPreciseLocation()) {
            view.setVisibility(View.GONE);
        } else if (!TextBlankUtils.isBlank(item.getLocation().getStreet1()) && (!item.hasPreciseLocation())) {
            view.setVisibility(View.VISIBLE);
            view.setText(item.getLocation().getStreet1());
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(item.getLocation().getGeocodedAddress(context));
        }
    }
}
