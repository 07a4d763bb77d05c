package com.quaneto.community.join;

public final class CommunityJoinRequest {

    public CommunityJoinRequest(String communityName, String authorId) {

    }

}
