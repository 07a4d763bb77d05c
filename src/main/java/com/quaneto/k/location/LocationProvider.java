package com.quaneto.k.location;

import com.quaneto.orm.model.Address2;

import io.reactivex.Single;

/**
 * Source of the device position. getLocation fails with LocationDisabledException when no
 * location provider is switched on.
 */
public interface LocationProvider {

    Single<Address2> getLocation();

    Single<Boolean> isEnabled();
}
