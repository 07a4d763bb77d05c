/*
 * Requests one page of organizations for the explore view and emits the groups parsed from the
 * response's data field. The query is built from a CourseFilter's skip, take and name, plus a
 * seeAll flag. setFilter must be called before the use case runs, because building the query reads
 * the filter's getters. apiService is supplied by ExploreOrganizationsRequestMembersInjector.
 */
package com.quaneto.api.request;

import com.google.gson.JsonObject;
import com.quaneto.model4.CourseFilter;
import com.quaneto.helpers.QueryBuilder;
import com.quaneto.model.entities.ExploreResponse;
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

public class ExploreOrganizationsRequest extends SingleUseCase<List<ExploreResponse>> {
    ProfileLookup apiService;
    /**
     * Sent as the seeAll parameter until setSeeAll replaces it.
     */
    private String seeAll = "";
    private CourseFilter filter;

    public ExploreOrganizationsRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

    }

    @Override
    protected Single<List<ExploreResponse>> buildUseCaseSingle() {
        String url = "organizations/explore";
        QueryBuilder params = new QueryBuilder();
        params.appendParam("seeAll", seeAll);
        // Paging comes entirely from the filter; a null filter makes this line throw
        // NullPointerException while the Single is being built.
        params.appendParam("skip", filter.getSkip());
        params.appendParam("take", filter.getTake());
        params.appendParam("name", filter.getName());

        url += params.build();
        return apiService.fetchPage(url).map(new Function<String, List<ExploreResponse>>() {
            @Override
            public List<ExploreResponse> apply(String json) throws Exception {
                JsonObject feedResponse = JsonUtils.gson.fromJson(json, JsonObject.class);
                List<ExploreResponse> responses = Arrays.asList(JsonUtils.gson.fromJson(feedResponse.get("data").toString(), ExploreResponse[].class));
                // Copied into an ArrayList because Arrays.asList is fixed-size, so callers can add
                // or remove groups from the result.
                return new ArrayList<>(responses);
            }
        });
    }

    public void setSeeAll(String seeAll) {
        this.seeAll = seeAll;
    }

    public void setFilter(CourseFilter filter) {
        this.filter = filter;
    }
}
