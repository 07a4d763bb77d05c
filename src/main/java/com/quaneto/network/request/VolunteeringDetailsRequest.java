/*
 * Sends volunteering details for one entity through ApprovalApi.fetchByPair. The entity id is
 * passed both as a call argument and inside a JSON wrapper with "id" and "volunteeringDetails"
 * members. The details come from volunteeringDetails when it is set, and otherwise from the
 * serialized body.
 */
package com.quaneto.network.request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.approval.ApprovalApi;
import com.quaneto.utils.JsonUtils;

import io.reactivex.Single;

public class VolunteeringDetailsRequest extends SingleUseCase<String> {

    ApprovalApi api;

    private String entityId;
    private Object body;
    private VolunteeringData volunteeringDetails;

    public VolunteeringDetailsRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * body is always serialized first; a non-null volunteeringDetails then replaces that JSON, so
     * body shapes the payload only when no details object is set.
     */
    private String schedulerTransformer() {
        String json = JsonUtils.toJson(body);

        if (volunteeringDetails != null) {
            json = JsonUtils.gson.toJson(volunteeringDetails);
        }

        JsonObject rootObject = new JsonObject();
        JsonParser parser = new JsonParser();
        // Whichever JSON was chosen must parse; it is nested as a JSON value, not as a string.
        JsonElement element = parser.parse(json);
        rootObject.addProperty("id", entityId);
        rootObject.add("volunteeringDetails", element);

        return rootObject.toString();
    }

    @Override
    protected Single<String> buildUseCaseSingle() {
        // body must be non-null even when volunteeringDetails supplies the payload.
        if (entityId == null || body == null) {
            throw new IllegalArgumentException("Entity id and body must be set");
        }

        return api.fetchByPair(entityId, schedulerTransformer());
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setVolunteeringDetails(VolunteeringData volunteeringDetails) {
        this.volunteeringDetails = volunteeringDetails;
    }
}
