package com.quaneto.api.request.share;

import com.quaneto.api.request2.CommunityInvitationsRequest;

/**
 * Path prefixes the invite screens hand to CommunityInvitationsRequest.setPathPrefix.
 */
public final class ShareUrls {

    /**
     * The prefix for inviting to an event; community invites use COMMUNITY_PATH instead.
     */
    public static final String SHARE_ENDPOINT = CommunityInvitationsRequest.EVENTS_PATH;

    private ShareUrls() {
    }
}
