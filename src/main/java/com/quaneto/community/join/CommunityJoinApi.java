package com.quaneto.community.join;

import g.b.b_2;

public interface CommunityJoinApi<T> {

    /**
     * Argument order is userId first, then communityId.
     */
    b_2 join(String userId, String communityId);

}
