/*
 * Strategy for the plain invite flow. It requests pages of invitable users from the community
 * path, titles the screen with the invite string, and has Next open InviteConfirmFragment with
 * only the community as its argument.
 */
package com.quaneto.ui.fragment.invite;

import android.content.Context;
import android.os.Bundle;

import com.quaneto.api.request2.CommunityInvitationsRequest;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

import io.reactivex.disposables.Disposable;

public class InviteConfirmStrategy extends InviteStrategy {

    InviteConfirmStrategyParams params;

    InviteConfirmStrategy(InviteConfirmStrategyParams params) {
        this.params = params;
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.INVITE_CONFIRM;
    }

    @Override
    public String getTitle(Context context) {
        // A missing context gives an empty title instead of a crash.
        if (context == null) return "";
        return context.getString(R.string.invite);
    }

    @Override
    public Disposable createRequest(String query, int offset, int limit) {
        // The single request object from params is reused, so each call overwrites the previous
        // page's settings before it executes.
        CommunityInvitationsRequest request = (CommunityInvitationsRequest) params.request;
        request.setId(params.id);
        request.setContext(params.context);
        request.setPathPrefix(getEndpoint());
        request.setName(query);
        request.setSkip(offset);
        request.setTake(limit);

        return request.execute(consumer);
    }

    @Override
    public String getEndpoint() {
        return CommunityInvitationsRequest.COMMUNITY_PATH;
    }

    @Override
    public Bundle createArguments(Community community, String communityId, String shareMessage, FeedItem2 feedItem) {
        return InviteConfirmFragment.newArguments(community);
    }

    public static class InviteConfirmStrategyParams extends StrategyParams {

        public InviteConfirmStrategyParams(String id, Context context, CommunityInvitationsRequest requestApi) {
            super(id, context, requestApi);
        }
    }
}
