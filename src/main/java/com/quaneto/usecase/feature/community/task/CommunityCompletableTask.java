package com.quaneto.usecase.feature.community.task;

import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.feature.community.CommunityApi;

/**
 * A community call that gives no value (join, leave, mute): the community api and the id set
 * before execute.
 */
public abstract class CommunityCompletableTask extends CompletableUseCase {
    protected final CommunityApi repository;
    protected String communityId;

    protected CommunityCompletableTask(CommunityApi repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }
}
