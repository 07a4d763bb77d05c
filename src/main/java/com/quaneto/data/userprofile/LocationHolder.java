/*
 * Wraps one Address2 for ProfileRepository.setLocation to pass to updateLocation.
 */
package com.quaneto.data.userprofile;

import com.quaneto.orm.model.Address2;

public class LocationHolder {

    private Address2 location;

    public void setLocation(Address2 location) {
        this.location = location;
    }
}
