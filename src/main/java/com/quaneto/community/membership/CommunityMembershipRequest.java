package com.quaneto.community.membership;

import com.quaneto.model3.PhoneNumber;

public final class CommunityMembershipRequest {

    public CommunityMembershipRequest(String communityName,
                                      PhoneNumber phoneNumber,
                                      String authorToken) {
    }
}
