package com.quaneto.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

import java.util.List;

/**
 * Collects search parameters through setters and passes every field to SearchApi.search in one
 * call when built. SearchRequestInjector must set the service first, and because fields are read
 * at build time, a setter affects only builds that come after it.
 */
public class SearchRequest extends SingleUseCase<String> {

    SearchApi service;

    public SearchRequest(ThreadExecutor threadExecutor, PostExecutionThread executionThread) {
        super(threadExecutor, executionThread);
    }

    @Override
    protected Single<String> buildUseCaseSingle() {
        return service.search(limit,page, pageSize, query, categories, tags, latitude, longitude,
                sortOrder, sortBy, includeExpired, featured);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getQuery() {
        return query;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * true gives "desc" and false gives "asc"; either way sortBy becomes "publishDate", replacing
     * a distance sort set earlier.
     */
    public void setPublishDateOrder(boolean recentFirst) {
        if(!recentFirst){
            sortOrder = "asc";
        }else{
            sortOrder = "desc";
        }
        setSortBy("publishDate");
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    /**
     * String concatenation turns each coordinate into text, e.g. 1.25 becomes "1.25" and 0.0001
     * becomes "1.0E-4". sortBy switches to "distance", while sortOrder keeps its last value.
     */
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude+"";
        this.longitude = longitude+"";
        setSortBy("distance");
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    /**
     * Values sent when no setter runs: limit 16, page 0, pageSize 25, and expired results
     * included.
     */
    private int limit = 16;

    private int page = 0;
    private int pageSize = 25;
    private String query;
    private List<String> categories;
    private List<String> tags;
    private String latitude;
    private String longitude;
    private String sortOrder;
    private String sortBy;
    private boolean includeExpired = true;
    private boolean featured;
}
