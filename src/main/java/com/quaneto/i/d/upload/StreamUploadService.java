/*
 * Retrofit interface that posts one multipart request, built from a map of part names to bodies,
 * to an upload URL given at call time and emits the progress reply.
 */
package com.quaneto.i.d.upload;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface StreamUploadService {

    @POST
    @Multipart
    Single<UploadProgress> uploadStreamPart(@Url String uploadUrl, @PartMap Map<String, RequestBody> parts);
}
