/*
 * Use case for one page of owners: configure stores the query, page and page size, and building
 * the Single passes them to the injected page API.
 */
package com.quaneto.k.z.owner.request;

import com.quaneto.k.z.owner.Owner;
import com.quaneto.k.z.owner.OwnerPageApi;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

import java.util.List;

/**
 * {@link SingleUseCase} for fetching a page of {@link Owner} results.
 */
public class OwnerListRequest extends SingleUseCase<List<Owner>> {

    /**
     * Package-private so OwnerListRequestMembersInjector can set it after construction.
     */
    OwnerPageApi<List<Owner>> api;
    private String query;
    private int page;
    private int pageSize;

    public OwnerListRequest(ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
    }

    public OwnerListRequest configure(String query, int page, int pageSize){
        this.query = query;
        this.page = page;
        this.pageSize = pageSize;
        return this;
    }

    @Override
    protected Single<List<Owner>> buildUseCaseSingle() {
       // The stored values are passed unchanged, so page numbering and size limits are whatever
       // the API applies.
       return api.fetchPage(query, page, pageSize);
    }
}
