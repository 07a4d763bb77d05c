/*
 * Loads the active organizations sorted by name ascending, gathers the organizations nested in
 * each returned group into one list, stores them in the profile cache, then emits the groups. The
 * constructor does not set apiService; ActiveOrganizationsRequestMembersInjector fills it in. The
 * cache write uses the Context given at construction.
 */
package com.quaneto.api.request;

import android.content.Context;

import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.cache.ProfileCache;
import com.quaneto.helpers.QueryBuilder;
import com.quaneto.model.entities.ExploreResponse;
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

@Instrumented
public class ActiveOrganizationsRequest extends SingleUseCase<List<ExploreResponse>> {
    ProfileLookup apiService;
    /**
     * Sort order is fixed because there are no setters, so every request asks for name ascending.
     */
    private String sortField = "name";
    private String sortDirection = "asc";
    private Context context;

    public ActiveOrganizationsRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, Context context) {
        super(threadExecutor, postExecutionThread);
        this.context = context;
    }

    @Override
    protected Single<List<ExploreResponse>> buildUseCaseSingle() {
        String url = "organizations/active";
        QueryBuilder params = new QueryBuilder();
        params.appendParam("sortBy", sortField);
        params.appendParam("sortDir", sortDirection);
        url += params.build();

        // Parsing and caching both run inside the map, so the cache is updated as a side effect of
        // producing the result.
        return apiService.fetchFeed(url).map(json -> {
            List<ExploreResponse> responses = new ArrayList<>();
            try {
                JsonObject feedResponse = JsonUtils.gson.fromJson(json, JsonObject.class);
                responses = new ArrayList<>(Arrays.asList(JsonUtils.gson.fromJson(feedResponse.get("data").toString(), ExploreResponse[].class)));

                List<Organization> organizations = new ArrayList<>();
                for(ExploreResponse r : responses) {
                    // Groups with a null organization list are skipped. For example, groups
                    // holding 3, null and 2 organizations put 5 into the cache.
                    if(r.getOrganizations() != null) {
                        organizations.addAll(r.getOrganizations());
                    }
                }

                ProfileCache.getInstance(context).insertAll(context, organizations);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return responses;
        });
    }
}
