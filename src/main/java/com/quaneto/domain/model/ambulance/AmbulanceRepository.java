package com.quaneto.domain.model.ambulance;

import com.quaneto.data.network.model.ambulance.AmbulanceRequest;

import io.reactivex.Maybe;

/**
 * Ambulance requests of the user: one by id, or the latest.
 */
public interface AmbulanceRepository {

    Maybe<AmbulanceRequest> fetchById(String id);

    Maybe<AmbulanceRequest> fetchAll();
}
