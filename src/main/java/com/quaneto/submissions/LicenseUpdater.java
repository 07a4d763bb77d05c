/*
 * Serializes a caller-supplied body to JSON and hands it with an organisation id to
 * UserLookupApi.findByPhone, returning the resulting Single. Both setters must be called before
 * building; the fields are never cleared, so later builds reuse the same values.
 */
package com.quaneto.submissions;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.lookup.UserLookupApi;
import com.quaneto.utils.JsonUtils;

import io.reactivex.Single;

public class LicenseUpdater extends SingleUseCase<String> {

    public LicenseUpdater(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    UserLookupApi api;

    private Object body;
    private String organisationId;

    @Override
    protected Single<String> buildUseCaseSingle() {
        // Raised by buildUseCaseSingle directly rather than through a Single, so the caller sees
        // it at build time.
        if (this.body == null || this.organisationId == null) {
            throw new IllegalArgumentException("Body and organisation id must be set");
        }

        String json = JsonUtils.toJson(this.body);
        return api.findByPhone(this.organisationId, json);
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setOrganisationId(String organisationId) {
        this.organisationId = organisationId;
    }
}
