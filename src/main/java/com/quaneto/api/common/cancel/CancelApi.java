/*
 * Retrofit DELETE to a caller-supplied path, inserted unescaped so its slashes survive, returning
 * the resulting request.
 */
package com.quaneto.api.common.cancel;

import com.quaneto.data.network.ambulance.model.AmbulanceRequest;

import io.reactivex.Single;

import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface CancelApi {
    @DELETE("{url}")
    Single<AmbulanceRequest> cancel(@Path(value = "url", encoded = true) String url);
}
