/*
 * POSTs an AmbulanceRequest to a caller-supplied relative path; encoded = true inserts the url as
 * given, so slashes in it stay path separators.
 */
package com.quaneto.data.profile;

import com.quaneto.data.network.ambulance.model.AmbulanceRequest;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ProfileApi {
    @POST("{url}")
    Single<ProfileEntity> postProfile(
            @Path(value = "url", encoded = true) String url,
            @Body AmbulanceRequest request);
}
