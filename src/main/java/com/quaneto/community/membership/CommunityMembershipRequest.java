/*
 * Gson-serialized body with the keys email, phone and text, where phone serializes as a nested
 * PhoneNumber object with its own keys.
 */
package com.quaneto.community.membership;

import com.google.gson.annotations.SerializedName;
import com.quaneto.model3.PhoneNumber;

public final class CommunityMembershipRequest {

    @SerializedName("email")
    private final String email;

    @SerializedName("phone")
    private final PhoneNumber phone;

    @SerializedName("text")
    private final String text;

    /**
     * The arguments map in order to email, phone and text. The fields are final, so changing any
     * of them needs a new request.
     */
    public CommunityMembershipRequest(String communityName,
                                      PhoneNumber phoneNumber,
                                      String authorToken) {
        this.email = communityName;
        this.phone = phoneNumber;
        this.text = authorToken;
    }
}
