/*
 * Builds an Address2 holding only the latitude and longitude of a platform Location.
 */
package com.quaneto.common.location;

import android.location.Location;

import com.quaneto.orm.model.Address2;
import com.quaneto.usecase.Mapper;

/**
 * Maps Location to Address2
 *
 */

public class LocationMapper extends Mapper<Address2, Location> {

    @Override
    public Address2 toDomain(Location location) {
        Address2 address2 = new Address2();
        // The order is fixed as latitude, then longitude.
        address2.setCoordinates(new double[]{location.getLatitude(), location.getLongitude()});
        return address2;
    }
}
