package com.quaneto.api.common.cancel;

import com.quaneto.api.network.ambulance.model.AmbulanceRequest;

import g.b.z;

import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface CancelApi {
    /**
     * With encoded=true, slashes and escapes in url go into the path unchanged instead of being
     * re-encoded.
     */
    @DELETE("{url}")
    z<AmbulanceRequest> cancel(@Path(value = "url", encoded = true) String url);
}
