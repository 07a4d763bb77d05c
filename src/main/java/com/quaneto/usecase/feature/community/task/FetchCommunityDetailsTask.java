/*
 * Wraps CommunityApi.fetchCommunityDetails in a UseCase. UseCase's execute methods then run the
 * call on the thread executor and deliver the result on the post-execution scheduler.
 */
package com.quaneto.usecase.feature.community.task;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCase;
import com.quaneto.usecase.feature.community.CommunityApi;

import io.reactivex.Single;

/**
 * Loads one community by id; the result is the community as an Object.
 */
public class FetchCommunityDetailsTask extends UseCase<Object> {
    private final CommunityApi repository;
    private String communityId;

    public FetchCommunityDetailsTask(CommunityApi repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    @Override
    protected Single<Object> buildUseCaseObservable() {
        // Reads communityId when execute builds the single, so setCommunityId must come first. If
        // the id was never set, null is passed.
        return repository.fetchCommunityDetails(communityId);
    }
}
