/*
 * Fetches the organizations of type CLUB and emits them as a list parsed from the data field of
 * the response. ClubOrganizationsRequestMembersInjector sets apiService before the use case can
 * run. Unlike the active and search requests, this request writes nothing to a cache.
 */
package com.quaneto.api.request;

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

import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public class ClubOrganizationsRequest extends SingleUseCase<List<Organization>> {
    ProfileLookup apiService;

    /**
     * Base path with no setter; the type query parameter is appended to it on each build.
     */
    private String path = "organizations";

    public ClubOrganizationsRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<List<Organization>> buildUseCaseSingle() {
        String url = path;
        QueryBuilder params = new QueryBuilder();
        params.appendParam("type", "CLUB");
        url += params.build();

        return apiService.fetchResource(url).map(new Function<String, List<Organization>>() {
            @Override
            public List<Organization> apply(String json) throws Exception {
                // Despite its name, this variable holds organizations. Arrays.asList yields a
                // fixed-size list, so callers that add or remove entries get
                // UnsupportedOperationException.
                List<Organization> specialties = new ArrayList<>();
                // Any parse failure is printed and rethrown, so callers get an error instead
                // of an empty list.
                try {
                    JSONObject response = new JSONObject(json);
                    // The data field is read as text and handed to Gson as a JSON array of
                    // organizations.
                    specialties = Arrays.asList(JsonUtils.gson.fromJson(response.getString("data"), Organization[].class));

                } catch (Exception ex) {
                    ex.printStackTrace();
                    throw ex;
                }
                return specialties;
            }
        });
    }

}
