/*
 * Completable use case that removes a user from a community through CommunityApi.removeMember.
 * Both ids are set through chained withers and are checked only when the Completable is built.
 */
package com.quaneto.community.leave.action;

import android.text.TextUtils;

import com.quaneto.usecase.feature.community.CommunityApi;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;

public class LeaveCommunityAction extends CompletableUseCase {

    private String communityId;

    private String userId;

    private final CommunityApi api;

    public LeaveCommunityAction(CommunityApi api, ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    /**
     * Returns this so both withers can be chained before the action is run.
     */
    public LeaveCommunityAction withCommunityId(String communityId) {
        this.communityId = communityId;
        return this;
    }

    public LeaveCommunityAction withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        // TextUtils.isEmpty treats both null and "" as missing, so an unset id fails here. The
        // exception is thrown while the Completable is built, not emitted through it.
        if (TextUtils.isEmpty(communityId)) {
            throw new RuntimeException("Community id can't be empty!");
        }
        if (TextUtils.isEmpty(userId)) {
            throw new RuntimeException("User id can't be empty!");
        }
        // Reached only when both ids are non-empty; for example, communityId "c1" and userId "u7"
        // lead to removeMember("c1", "u7").
        return api.removeMember(communityId, userId);
    }
}
