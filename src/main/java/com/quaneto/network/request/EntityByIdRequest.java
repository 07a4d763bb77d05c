/*
 * Fetches one entity by id through ApprovalApi.getVolunteerById and turns the returned JSON string
 * into a Community with the shared Gson instance. The id must be set before the use case is built.
 */
package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.approval.ApprovalApi;
import com.quaneto.orm.feed.Community;
import com.quaneto.utils.JsonUtils;

import io.reactivex.functions.Function;
import io.reactivex.Single;

public class EntityByIdRequest extends SingleUseCase<Community> {

    /**
     * Package-private for EntityByIdRequestInjector; null until injected.
     */
    ApprovalApi api;

    private String entityId;

    public EntityByIdRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    @Override
    protected Single<Community> buildUseCaseSingle() {
        // Thrown before the api is called, so no request goes out without an id.
        if (entityId == null) {
            throw new IllegalArgumentException("Entity id must be set");
        }

        return api.getVolunteerById(entityId).map(new Function<String, Community>() {
            @Override
            public Community apply(String entityJson) throws Exception {
                // A Gson parse failure thrown here reaches subscribers as an error of the returned
                // Single.
                return JsonUtils.gson.fromJson(entityJson, Community.class);
            }
        });
    }
}
