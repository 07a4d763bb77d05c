/*
 * Search use case that runs either a location-based search or a plain text search and wraps the
 * hits in a SearchResult tagged with its scope. With nearby set, it asks the locator for an
 * address and searches around its coordinates. If location is disabled, it falls back to the text
 * search and records the error on the result. Paging, text and the nearby flag are set by chained
 * setters before the use case is built.
 */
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

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

public class SearchUseCase extends SingleUseCase<SearchResult> {
    /**
     * By default the search returns the first 25 results and runs as a text search.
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
     * Empty rather than null by default, so the service receives a non-null string unless
     * setText(null) is called.
     */
    private String text = "";

    public SearchUseCase setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    protected Single<SearchResult> buildUseCaseSingle() {
        if (nearby)
            return locator.getLocation()
                    .flatMap((Function<Address2, SingleSource<? extends SearchResult>>) address -> {
                        // Coordinates come from the located address, and the results carry
                        // Scope.NEAREST.
                        return service.searchNearby(query.getQuery(), offset, limit, address.getLatitude(), address.getLongitude(), text)
                                .map(p -> {
                                    return new SearchResult(p, SearchResult.Scope.NEAREST);
                                });
                    })
                    .onErrorResumeNext(error -> {
                        // Without a location, fall back to the text search and keep the error.
                        if (error instanceof LocationDisabledException) {
                            // Stamps the LocationDisabledException on the result through
                            // AttachErrorFunction; the result's scope is ALL, not NEAREST.
                            return schedulerTransformer().map(new AttachErrorFunction(error));
                        }
                        // Any other failure, whether from the locator or from the nearby search
                        // itself, is replaced by a generic RuntimeException that does not carry
                        // the original error as its cause.
                        throw new RuntimeException("Location unknown exception");
                    });

        else
            return schedulerTransformer();
    }

    /**
     * Runs the text search, used both directly and as the fallback; its results carry Scope.ALL.
     */
    private Single<SearchResult> schedulerTransformer() {
        return service.searchByText(query.getQuery(), offset, limit, text)
                .map(p -> new SearchResult(p, SearchResult.Scope.ALL));
    }

    SearchUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

}
