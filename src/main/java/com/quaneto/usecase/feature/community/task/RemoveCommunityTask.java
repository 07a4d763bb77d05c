/*
 * Hands the Community set through setCommunity to CommunityApi.updateCommunity as a completable
 * task, so no value comes back.
 */
package com.quaneto.usecase.feature.community.task;

import com.quaneto.orm.feed.Community;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.feature.community.CommunityApi;

import io.reactivex.Completable;

/**
 * Sends the whole community to the repository's updateCommunity, which stores it under its id.
 */
public class RemoveCommunityTask extends CompletableUseCase {
    private final CommunityApi repository;
    private Community community;

    public RemoveCommunityTask(CommunityApi repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    public void setCommunity(Community community) {
        this.community = community;
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        // updateCommunity takes an Object, so the Community is passed as it is. The field is read
        // when this method runs, and if it was never set, null is sent.
        return repository.updateCommunity(community);
    }
}
