package com.quaneto.usecase.feature.community.task;

import com.quaneto.model.usecase.community.loader.CommunityInfoLoader;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.feature.community.CommunityApi;

import io.reactivex.Completable;

public class LeaveCommunityTask extends CompletableUseCase implements CommunityInfoLoader {
    private final CommunityApi repository;
    private String communityId;

    public LeaveCommunityTask(CommunityApi repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        return repository.leaveCommunity(communityId);
    }
}
