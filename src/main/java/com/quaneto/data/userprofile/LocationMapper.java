/*
 * Maps an Address2 into a new LocationHolder; only the toData direction is overridden, and a null
 * location is wrapped as is.
 */
package com.quaneto.data.userprofile;

import com.quaneto.orm.model.Address2;

import com.quaneto.usecase.Mapper;

public class LocationMapper extends Mapper<Address2, LocationHolder> {

    @Override
    public LocationHolder toData(Address2 location) {
        LocationHolder holder = new LocationHolder();
        holder.setLocation(location);
        return holder;
    }
}
