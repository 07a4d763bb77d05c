package com.quaneto.i.d.smartlink;

import com.quaneto.usecase.model.linkpreview.LinkPreview;

import g.b.z;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SmartLinkApi {

    /**
     * Retrofit URL-encodes the link value, so pass it unencoded.
     */
    @GET("smartLink")
    z<LinkPreview> fetchSmartLink(@Query("link") String linkUrl);
}
