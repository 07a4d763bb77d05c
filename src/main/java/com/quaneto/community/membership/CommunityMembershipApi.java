package com.quaneto.community.membership;

import com.quaneto.model3.PhoneNumber;

import g.b.b_2;

public interface CommunityMembershipApi<T> {

        b_2 join(String userId, String communityId,
                        PhoneNumber phoneNumber);

}
