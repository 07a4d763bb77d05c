/*
 * Lazily created singleton that asks LocationHelper for the device's last known location and turns
 * it into an Address2 that carries only a coordinate pair.
 */
package com.quaneto.controllers;

import android.content.Context;
import android.location.Location;

import com.quaneto.helpers.LocationHelper;
import com.quaneto.orm.model.Address2;

/**
 * Builds an address from the device's last known location.
 */

public class LocationController {

    private static LocationController INSTANCE;

    private LocationController() {
    }

    public static LocationController getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LocationController();
        }
        return INSTANCE;
    }

    public Address2 buildLocation(Context context) {
        Location location = LocationHelper.getLastKnownLocation(context);
        // With no cached fix the method returns null instead of an empty address, so callers get
        // either a full coordinate pair or nothing.
        if (location == null) {
            return null;
        }

        Address2 loc = new Address2();
        // The pair is stored latitude first, then longitude.
        loc.setCoordinates(new double[]{location.getLatitude(), location.getLongitude()});
        return loc;
    }
}
