/*
 * Sends a company registration form to the approval API as an update for one entity. A caller sets
 * the entity id and the body. buildUseCaseSingle then checks both, wraps the body as a JSON object
 * with a "type" tag and a "formData" member, and passes the id and that JSON to
 * ApprovalApi.updateRequest.
 */
package com.quaneto.network.request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.approval.ApprovalApi;
import com.quaneto.enums.AppSection;
import com.quaneto.utils.JsonUtils;

import io.reactivex.Single;

public class CompanyRegistrationRequest extends SingleUseCase<String> {

    /**
     * Package-private so CompanyRegistrationRequestInjector can assign it; it is null until that
     * injector has run.
     */
    ApprovalApi api;

    private String entityId;
    private Object body;

    public CompanyRegistrationRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * A body that is not a String is serialized and stored back into body, so any later call takes
     * the String branch and reuses that JSON text.
     */
    private String schedulerTransformer() {
        JsonElement element;
        String json = "";
        if (body instanceof String) {
            json = (String) body;
        } else {
            body = JsonUtils.toJson(body);
            json = (String) body;
        }

        JsonObject rootObject = new JsonObject();
        JsonParser parser = new JsonParser();
        // The body text must parse as JSON; it is nested as a real JSON value under "formData",
        // not as an escaped string.
        element = parser.parse(json);
        rootObject.addProperty("type", AppSection.COMPANY_REGISTRATION.toString());
        rootObject.add("formData", element);

        return rootObject.toString();
    }

    @Override
    protected Single<String> buildUseCaseSingle() {
        // Both values are checked before the api is touched, so a missing setter call fails here
        // and no request is sent.
        if (entityId == null || body == null) {
            throw new IllegalArgumentException("Entity id and body must be set");
        }

        return api.updateRequest(entityId, schedulerTransformer());
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setBody(Object body) {
        this.body = body;
    }
}
