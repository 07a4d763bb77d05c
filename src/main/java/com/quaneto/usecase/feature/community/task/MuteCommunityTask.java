/*
 * Runs CommunityApi.joinCommunity for the id set through setCommunityId, as a
 * CommunityCompletableTask.
 */
package com.quaneto.usecase.feature.community.task;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.feature.community.CommunityApi;

import io.reactivex.Completable;

public class MuteCommunityTask extends CommunityCompletableTask {
    public MuteCommunityTask(CommunityApi repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(repository, threadExecutor, postExecutionThread);
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        // Reads communityId when the completable is built, so setCommunityId must come first.
        return repository.joinCommunity(communityId);
    }
}
