package com.quaneto.search.inject;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.location.LocationDisabledException;
import com.quaneto.k.location.LocationProvider;
import com.quaneto.search2.SearchQuery;
import com.quaneto.search2.SearchResult;
import com.quaneto.search2.SearchService;
import com.quaneto.orm.model.Address2;

import g.b.d0;
import g.b.j0.n;
import g.b.z;

public class SearchUseCase extends SingleUseCase<SearchResult> {
    /**
     * Defaults used when no setter runs: offset 0 and limit 25.
     */
    int offset = 0;
    int limit = 25;

    boolean nearby = false;

    public SearchUseCase setNearby(boolean nearby) {
        this.nearby = nearby;
        return this;
    }

    public SearchUseCase setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public SearchUseCase setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    SearchService service;

    LocationProvider locator;

    SearchQuery query;


    /**
     * Starts as an empty string, so the searches get a non-null text unless setText(null) is
     * called.
     */
    private String text = "";

    public SearchUseCase setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    protected z<SearchResult> buildUseCaseSingle() {
        if (nearby)
            return locator.getLocation()
                    .a((n<Address2, d0<? extends SearchResult>>) address -> {
                        // Coordinates come from the Address2 delivered by the locator, not from
                        // the query.
                        return service.searchNearby(query.getQuery(), offset, limit, address.getLatitude(), address.getLongitude(), text)
                                .d(p -> {
                                    // Hits from the nearby search are tagged NEAREST.
                                    return new SearchResult(p, SearchResult.Scope.NEAREST);
                                })
                                .e(error -> {
                                    // Without a location, fall back to the text search and keep the error.
                                    if (error instanceof LocationDisabledException) {
                                        return schedulerTransformer().d(new AttachErrorFunction(error));
                                    }
                                    // Any other error reaches the caller as a RuntimeException
                                    // with this fixed message.
                                    throw new RuntimeException("Location unknown exception");
                                });
                    });

        else
            return schedulerTransformer();
    }

    /**
     * Shared by the plain path and the fallback; its hits are tagged ALL.
     */
    private z<SearchResult> schedulerTransformer() {
        return service.searchByText(query.getQuery(), offset, limit, text)
                .d(p -> new SearchResult(p, SearchResult.Scope.ALL));
    }

    /**
     * Package-private, so code outside this package goes through SearchUseCaseFactory.create.
     */
    SearchUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

}
