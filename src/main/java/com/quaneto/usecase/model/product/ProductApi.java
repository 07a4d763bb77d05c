package com.quaneto.usecase.model.product;

import com.quaneto.usecase.model.membership.ProfileDetails;

import io.reactivex.Completable;

public interface ProductApi {
    /**
     * Takes a ProfileDetails despite the product naming and returns a Completable.
     */
    Completable fetchProduct(ProfileDetails product);
}
