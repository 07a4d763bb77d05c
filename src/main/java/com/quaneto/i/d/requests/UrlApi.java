/*
 * Retrofit call that POSTs a FeedItem2 to a path the caller supplies.
 */
package com.quaneto.i.d.requests;

import com.quaneto.orm.feed.FeedItem2;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UrlApi {

        /**
         * encoded = true inserts url as given, so slashes in a multi-segment path are not
         * percent-encoded.
         */
        @POST("{url}")
        Completable post(@Path(value = "url", encoded = true) String url,@Body FeedItem2 entity);

}
