/*
 * Supplies a TokenProvider token by requesting the configuration endpoint through the shared
 * service provider.
 */
package com.quaneto.configuration;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.auth.TokenProvider;

import io.reactivex.Single;

public class ConfigurationRepository implements TokenProvider {

    private final ApiServiceProvider restApi;

    ConfigurationRepository(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    /**
     * The emitted token is the raw, unparsed configuration response body.
     */
    @Override
    public Single<String> fetchToken() {
        return restApi.getService(ConfigurationApi.class).getConfiguration();
    }
}
