/*
 * Creates a community through CommunityApi.createCommunity as a SingleUseCase. The community set
 * through setCommunity is sent, and the server's object comes back untyped.
 */
package com.quaneto.usecase.feature.community.task;

import com.quaneto.orm.feed.Community;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.feature.community.CommunityApi;

import io.reactivex.Single;

/**
 * Sends a new community to the repository; the result is the community the server returns.
 */
public class FetchCommunityTask extends SingleUseCase<Object> {
    private final CommunityApi repository;
    private Community community;

    public FetchCommunityTask(CommunityApi repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    public void setCommunity(Community community) {
        this.community = community;
    }

    @Override
    protected Single<Object> buildUseCaseSingle() {
        // Reads the field when this method runs, so setCommunity must come before it. If no
        // community was set, null is passed.
        return repository.createCommunity(community);
    }
}
