package com.quaneto.k.z.url;

import io.reactivex.Single;

/**
 * Submits a parameter to a url and answers with the created request's id.
 */
public interface UrlFetcher<P> {

    Single<RequestUrl> fetch(String url, P parameter);
}
