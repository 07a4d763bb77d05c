package com.quaneto.domain.model.ambulance;

import com.quaneto.ambulance.AmbulanceApi;
import com.quaneto.data.network.ambulance.model.AmbulanceRequest;

import io.reactivex.Maybe;

/**
 * Ambulance requests of the user: one by id, or the latest. It is the AmbulanceApi of ambulance
 * requests (same two calls), so AmbulanceListRequest can run on it.
 */
public interface AmbulanceRepository extends AmbulanceApi<AmbulanceRequest> {

    Maybe<AmbulanceRequest> fetchById(String id);

    Maybe<AmbulanceRequest> fetchAll();
}
