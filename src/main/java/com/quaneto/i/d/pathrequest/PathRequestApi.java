/*
 * Retrofit interface that issues POST or DELETE on a suffix/id/prefix path and returns the
 * response body as a String.
 */
package com.quaneto.i.d.pathrequest;

import io.reactivex.Single;

import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PathRequestApi {
    /**
     * The path order is suffix, id, prefix: ("a","1","b") requests a/1/b.
     */
    @POST("{suffix}/{id}/{prefix}")
    Single<String> postPath(
            @Path("suffix") String suffix,
            @Path("id") String id,
            @Path("prefix") String prefix
    );

    @DELETE("{suffix}/{id}/{prefix}")
    Single<String> deletePath(
            @Path("suffix") String suffix,
            @Path("id") String id,
            @Path("prefix") String prefix
    );
}
