/*
 * Requests a page of invitable users through a CommunityInvitationsRequest. Its request setup
 * matches InviteConfirmStrategy's, but it overrides neither getEndpoint, getScreenType, getTitle
 * nor createArguments, so InviteStrategy's versions apply.
 */
package com.quaneto.ui.fragment.invite;

import android.content.Context;

import com.quaneto.api.request2.CommunityInvitationsRequest;

import io.reactivex.disposables.Disposable;

public class GroupInviteStrategy extends InviteStrategy {

    GroupInviteStrategyParams params;

    GroupInviteStrategy(GroupInviteStrategyParams params) {
        this.params = params;
    }

    @Override
    public Disposable createRequest(String query, int offset, int limit) {
        // The one request object held in params is reconfigured in place for each page, so each
        // call overwrites the settings of the previous one.
        CommunityInvitationsRequest request = (CommunityInvitationsRequest) params.request;
        request.setId(params.id);
        request.setContext(params.context);
        request.setPathPrefix(getEndpoint());
        request.setName(query);
        request.setSkip(offset);
        request.setTake(limit);

        return request.execute(consumer);
    }

    public static class GroupInviteStrategyParams extends StrategyParams {

        public GroupInviteStrategyParams(String id, Context context, CommunityInvitationsRequest requestApi) {
            super(id, context, requestApi);
        }
    }
}
