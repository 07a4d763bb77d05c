/*
 * Envelope of the memberships list response; getData exposes the plan array.
 */
package com.quaneto.membership;

import com.google.gson.annotations.SerializedName;

public final class MembershipsResponse {
  @SerializedName("count") private long count;

  @SerializedName("data") private MembershipPlan[] data;

  public MembershipPlan[] getData() {
    return data;
  }
}
