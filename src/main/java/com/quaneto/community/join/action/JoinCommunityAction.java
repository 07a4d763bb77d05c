/*
 * Completable use case that joins a community through CommunityJoinApi, using the ids stored by
 * withIds before the action is run.
 */
package com.quaneto.community.join.action;

import com.quaneto.community.join.CommunityJoinApi;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;

public class JoinCommunityAction extends CompletableUseCase {

    private String communityId;

    private String userId;

    private final CommunityJoinApi api;

    public JoinCommunityAction(CommunityJoinApi api, ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    /**
     * Returns this so the ids can be set and the action run in one chain; calling it again
     * overwrites both ids.
     */
    public JoinCommunityAction withIds(String communityId, String userId) {
        this.communityId = communityId;
        this.userId = userId;
        return this;
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        // No empty-id check happens here, so whatever ids were last set go to the api, including
        // null if withIds was never called.
        return api.join(communityId, userId);
    }
}
