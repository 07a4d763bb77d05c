/*
 * Retrofit GET that sends the link as a query parameter and returns a LinkPreview.
 */
package com.quaneto.i.d.smartlink;

import com.quaneto.usecase.model.linkpreview.LinkPreview;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SmartLinkApi {

    @GET("smartLink")
    Single<LinkPreview> fetchSmartLink(@Query("link") String linkUrl);
}
