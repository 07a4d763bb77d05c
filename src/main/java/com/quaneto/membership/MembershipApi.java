package com.quaneto.membership;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Interface describing the REST API to obtain membership plans.
 */
public interface MembershipApi {

  @GET("memberships") Single<MembershipsResponse> getMemberships();

  /**
   * Returns one plan, which MembershipRepository.search wraps in a one-element list.
   */
  @GET("memberships/{membershipPlanId}")
  Single<MembershipPlan> getMembership(@Path("membershipPlanId") String membershipPlanId);
}
