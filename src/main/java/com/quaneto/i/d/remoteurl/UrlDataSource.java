/*
 * Fetches the body of a given URL as a string through the UrlService obtained from the injected
 * service provider.
 */
package com.quaneto.i.d.remoteurl;

import com.quaneto.i.network.ApiServiceProvider;

import com.quaneto.strings.StringProvider;

import io.reactivex.Single;

public class UrlDataSource implements StringProvider {

    /**
     * The constructor leaves this null, so it must be assigned by member injection before
     * fetchString is called.
     */
    ApiServiceProvider restApi;

    public UrlDataSource() {
    }

    @Override
    public Single<String> fetchString(String url) {
        return restApi.getService(UrlService.class).fetchUrl(url);
    }
}
