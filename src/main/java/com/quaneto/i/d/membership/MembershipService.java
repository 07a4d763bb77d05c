/*
 * Adapts the ProductApi contract onto the Retrofit MembershipApi, so calling fetchProduct places a
 * membership order and reports only completion or error.
 */
package com.quaneto.i.d.membership;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.model.product.ProductApi;
import com.quaneto.usecase.model.membership.ProfileDetails;

import io.reactivex.Completable;

public class MembershipService implements ProductApi {

    private final ApiServiceProvider restApi;

    public MembershipService(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    /**
     * The ProfileDetails argument is sent unchanged as the request body, and nothing is read back.
     */
    @Override public Completable fetchProduct(ProfileDetails product) {
        return restApi.getService(MembershipApi.class).orderMembership(product);
    }
}
