/*
 * Retrofit GET to a URL supplied per call, sending branch_key and url query parameters and
 * returning the raw response.
 */
package com.quaneto.i.d.branch;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BranchLinkService {
    @GET
    Single<Response<String>> createBranchLinkRequest(@Url String url, @Query("branch_key") String key, @Query("url") String organizationUrl);
}
