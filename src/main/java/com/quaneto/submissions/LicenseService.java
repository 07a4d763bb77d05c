/*
 * Serializes a caller-supplied body to JSON and passes it with an organisation id to
 * UserLookupApi.findByEmail, returning that Single unchanged. setBody and setOrganisationId must
 * both be called first; the values persist, so building again repeats the same request.
 */
package com.quaneto.submissions;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.lookup.UserLookupApi;
import com.quaneto.utils.JsonUtils;

import io.reactivex.Single;

public class LicenseService extends SingleUseCase<String> {
    public LicenseService(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    UserLookupApi api;

    private Object body;
    private String organisationId;

    @Override
    protected Single<String> buildUseCaseSingle() {
        // Throwing here stops the build before any JSON is produced or api is touched, and no
        // Single is returned.
        if (this.body == null || this.organisationId == null) {
            throw new IllegalArgumentException("Body and organisation id must be set");
        }

        String json = JsonUtils.toJson(this.body);
        return api.findByEmail(this.organisationId, json);
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setOrganisationId(String organisationId) {
        this.organisationId = organisationId;
    }
}
