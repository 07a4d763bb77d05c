/*
 * Fetches the enrollments of one organization, filtered by enrollment type, and maps the whole
 * response body to a ListResponse. setEnrollmentParams must be called before the use case runs,
 * because the path and the type parameter are read from the fields it sets. apiService comes from
 * EnrollmentRequestMembersInjector.
 */
package com.quaneto.api.request;

import com.google.gson.JsonObject;
import com.quaneto.helpers.QueryBuilder;
import com.quaneto.orm.model.ListResponse;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.profile.lookup.ProfileLookup;
import com.quaneto.utils.JsonUtils;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public class EnrollmentRequest extends SingleUseCase<ListResponse> {
    ProfileLookup apiService;
    private String basePath = "organizations/";
    private String pathSuffix = "/enrollments";
    private String organizationId;
    private String enrollmentType;

    public EnrollmentRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<ListResponse> buildUseCaseSingle() {
        // For organization id 17 this gives organizations/17/enrollments; an unset id is
        // concatenated as the text null.
        String url = basePath + organizationId + pathSuffix;
        QueryBuilder params = new QueryBuilder();
        params.appendParam("type", enrollmentType);
        url += params;

        return apiService.fetchDetails(url).map(new Function<String, ListResponse>() {
            @Override
            public ListResponse apply(String json) throws Exception {
                // The body is parsed into a JsonObject and back to text before mapping, so
                // malformed JSON fails here, and the Gson exception becomes an error of the
                // Single.
                JsonObject object = JsonUtils.gson.fromJson(json, JsonObject.class);
                return JsonUtils.gson.fromJson(object.toString(), ListResponse.class);
            }
        });
    }

    public void setEnrollmentParams(String organizationId, String type) {
        this.organizationId = organizationId;
        this.enrollmentType = type;
    }
}
