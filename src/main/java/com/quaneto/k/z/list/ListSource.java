package com.quaneto.k.z.list;

import java.util.List;

import io.reactivex.Single;

/**
 * Source of membership offers: one plan by id, or all plans.
 */
public interface ListSource {

    Single<List<MembershipOffer>> search(String membershipPlanId);

    Single<List<MembershipOffer>> getAll();
}
