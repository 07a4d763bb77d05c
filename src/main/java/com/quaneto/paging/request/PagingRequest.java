/*
 * Use case that fetches one page of Category items. setParams stores the page number, page size
 * and search text, and the build step forwards them unchanged to PagingApi.fetchPage. Without
 * setParams, the call goes out with page 0, size 0 and a null query.
 */
package com.quaneto.paging.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.owners.Category;
import com.quaneto.k.fileowners.PagingApi;

import io.reactivex.Single;

import java.util.List;

public class PagingRequest extends SingleUseCase<List<Category>> {

    /**
     * Raw type, so the result of fetchPage is treated as List<Category> through an unchecked
     * conversion.
     */
    private final PagingApi api;

    private int page;
    private int pageSize;
    private String query;

    public PagingRequest(PagingApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public PagingRequest setParams(int page, int pageSize, String query) {
        this.page = page;
        this.pageSize = pageSize;
        this.query = query;
        return this;
    }

    @Override
    protected Single<List<Category>> buildUseCaseSingle() {
        return api.fetchPage(page, pageSize, query);
    }
}
