/*
 * Receives location callbacks and completes an RxJava SingleEmitter with the fix, converted into
 * an Address2. Status changes and provider enable or disable events are ignored, so a provider
 * turning off does not end the Single.
 */
package com.quaneto.i.d.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.quaneto.orm.model.Address2;

import io.reactivex.SingleEmitter;

class LocationUpdateListener implements LocationListener {

    final DeviceLocationProvider provider;
    final SingleEmitter emitter;


    LocationUpdateListener(DeviceLocationProvider provider, SingleEmitter emitter) {
        this.provider = provider;
        this.emitter = emitter;
    }

    @Override
    public void onLocationChanged(Location location) {
        Address2 singleLocation = new Address2();
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // Latitude comes first, the same layout the last-known path in DeviceLocationProvider
        // produces.
        double[] coordinates = {latitude, longitude};
        singleLocation.setCoordinates(coordinates);
        emitter.onSuccess(singleLocation);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
