package com.quaneto.usecase.feature.community.task;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCase;
import com.quaneto.usecase.feature.community.CommunityApi;

import io.reactivex.Single;

import java.util.List;

/**
 * One page of a user's communities. setOffset and setPage both set the skip, setLimit and
 * setPageSize both set the take, and setQuery and setCategory both set the name searched for.
 */
public class SearchCommunitiesTask extends UseCase<List<Object>> {
    private final CommunityApi repository;
    private String userId;
    private String query;
    private Boolean showInvitations;
    private Boolean myOwnGroupsOnly;
    private int offset;
    private int limit;

    public SearchCommunitiesTask(CommunityApi repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setCategory(String category) {
        this.query = category;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPage(int page) {
        this.offset = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPageSize(int pageSize) {
        this.limit = pageSize;
    }

    /**
     * Only joined communities leaves out the invitations.
     */
    public void setOnlyJoined(boolean onlyJoined) {
        this.showInvitations = !onlyJoined;
    }

    public void setMyOwnGroupsOnly(boolean myOwnGroupsOnly) {
        this.myOwnGroupsOnly = myOwnGroupsOnly;
    }

    @Override
    protected Single<List<Object>> buildUseCaseObservable() {
        return repository.searchCommunities(userId, query, showInvitations, offset, limit, myOwnGroupsOnly);
    }
}
