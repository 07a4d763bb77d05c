package com.quaneto.usecase.model.product;

import com.quaneto.usecase.model.membership.ProfileDetails;

import g.b.b_2;

public interface ProductApi {
    /**
     * Takes a ProfileDetails despite the product naming and returns a b_2.
     */
    b_2 fetchProduct(ProfileDetails product);
}
