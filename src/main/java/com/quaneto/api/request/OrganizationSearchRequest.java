/*
 * Searches organizations under a caller-chosen path using the criteria in a SearchRequest, stores
 * the matches in the profile cache, and emits them. setPath, setFilter and setContext must all be
 * called before the use case runs: the path has no default, the query is built from the filter's
 * getters, and the cache call uses the Context. apiService is set by
 * OrganizationSearchRequestMembersInjector.
 */
package com.quaneto.api.request;

import android.content.Context;

import com.google.gson.JsonObject;
import com.quaneto.model4.SearchRequest;
import com.quaneto.cache.ProfileCache;
import com.quaneto.helpers.QueryBuilder;
import com.quaneto.orm.feed.Organization;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.profile.lookup.ProfileLookup;
import com.quaneto.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public class OrganizationSearchRequest extends SingleUseCase<List<Organization>> {
    ProfileLookup apiService;
    private SearchRequest filter;
    /**
     * There is no default; an unset path is concatenated as the text null.
     */
    private String path;
    private Context context;

    public OrganizationSearchRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<List<Organization>> buildUseCaseSingle() {
        String url = path;
        QueryBuilder params = new QueryBuilder();
        params.appendParam("organizationId", filter.getOrganizationId());
        params.appendParam("take", filter.getTake());
        params.appendParam("skip", filter.getSkip());
        // The search term is sent twice, once here as queryTerm and again below as name.
        params.appendParam("queryTerm", filter.getSearchTerm());
        params.appendParams("industry", filter.getIndustryNames());
        params.appendParam("type", filter.getType());
        params.appendParam("name", filter.getSearchTerm());

        url += params.build();

        return apiService.fetchLink(url).map(new Function<String, List<Organization>>() {
            @Override
            public List<Organization> apply(String json) throws Exception {
                List<Organization> organizations = new ArrayList<>();
                try {
                    JsonObject feedResponse = JsonUtils.gson.fromJson(json, JsonObject.class);
                    // Copied into an ArrayList so the result is resizable; the same list object is
                    // both cached and emitted.
                    organizations = new ArrayList<>(Arrays.asList(JsonUtils.gson.fromJson(feedResponse.get("data").toString(), Organization[].class)));
                    ProfileCache.getInstance(context).insertAll(context, organizations);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return organizations;
            }
        });
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFilter(SearchRequest filter) {
        this.filter = filter;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
