/*
 * Builds a UseCase whose single is CommunityApi.fetchCommunityPage, called with the query, offset
 * and limit set beforehand.
 */
package com.quaneto.usecase.feature.community.task;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCase;
import com.quaneto.usecase.feature.community.CommunityApi;

import io.reactivex.Single;

import java.util.List;

/**
 * One page of communities whose name matches the query; offset and limit become skip and take.
 */
public class FetchCommunityPageTask extends UseCase<List<Object>> {
    private final CommunityApi repository;
    private String query;
    /**
     * Both ints default to 0, so without setLimit the page size passed is 0.
     */
    private int offset;
    private int limit;

    public FetchCommunityPageTask(CommunityApi repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    protected Single<List<Object>> buildUseCaseObservable() {
        // The values go into the userId, cursor and pageSize parameters, in that order. They are
        // read when execute builds the single, so the setters must run first.
        return repository.fetchCommunityPage(query, offset, limit);
    }
}
