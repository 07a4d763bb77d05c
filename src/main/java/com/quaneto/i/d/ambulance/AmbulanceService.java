/*
 * Implements the ambulance repository by asking the shared ApiServiceProvider for an AmbulanceApi
 * on every call and returning Retrofit's Maybe unchanged, so a request runs only when something
 * subscribes.
 */
package com.quaneto.i.d.ambulance;

import com.quaneto.i.network.ApiServiceProvider;

import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.domain.model.ambulance.AmbulanceRepository;

import io.reactivex.Maybe;

/** An implementation of {@link AmbulanceRepository} whose values are backed by Retrofit. */
public class AmbulanceService implements AmbulanceRepository {

  private final ApiServiceProvider restApi;

  public AmbulanceService(ApiServiceProvider restApi) {
    this.restApi = restApi;
  }

  @Override
  public Maybe fetchById(String id) {
    AmbulanceApi ambulanceApi =
            restApi.getService(AmbulanceApi.class);
    return ambulanceApi.getAmbulance(id);
  }

  /**
   * Despite its name, this requests only the ambulance/last record, not a collection.
   */
  @Override
  public Maybe<AmbulanceRequest> fetchAll() {
    AmbulanceApi ambulanceApi =
            restApi.getService(AmbulanceApi.class);

    return ambulanceApi.getLastAmbulance();
  }

}
