package com.quaneto.data.profile;

import com.quaneto.data.network.model.request.AmbulanceRequest;

import g.b.z;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ProfileApi {
    /**
     * encoded = true sends url unescaped, so it may hold slashes and span several path segments.
     */
    @POST("{url}")
    z<ProfileEntity> postProfile(
            @Path(value = "url", encoded = true) String url,
            @Body AmbulanceRequest request);
}
