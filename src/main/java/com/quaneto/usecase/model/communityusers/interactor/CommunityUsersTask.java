/*
 * Use case that sends a CommunityUsers body to CommunityApi.inviteMembersToCommunity for one
 * community. Callers chain setCommunityId and setDto before running it; the fields persist, so a
 * reused task sends the last values set.
 */
package com.quaneto.usecase.model.communityusers.interactor;

import android.text.TextUtils;

import com.quaneto.usecase.model.communityusers.CommunityUsers;
import com.quaneto.usecase.feature.community.CommunityApi;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;

public class CommunityUsersTask extends CompletableUseCase {
    private final CommunityApi repository;
    private CommunityUsers dto;
    private String communityId;

    public CommunityUsersTask(CommunityApi repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    public CommunityUsersTask setCommunityId(String id) {
        this.communityId = id;
        return this;
    }

    public CommunityUsersTask setDto(CommunityUsers dto) {
        this.dto = dto;
        return this;
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        // Checked when the Completable is built and thrown from this method rather than emitted: a
        // null or zero-length id fails here, as does a null body.
        if (TextUtils.isEmpty(communityId)) {
            throw new RuntimeException("Community id can't be empty!");
        }
        if (dto == null) {
            throw new RuntimeException("Body request data can't be empty!");
        }
        return repository.inviteMembersToCommunity(communityId, dto);
    }
}
