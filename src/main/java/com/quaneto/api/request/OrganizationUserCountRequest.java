/*
 * Sends the unfollowOrganization call of ProfileLookup for one organization id and emits that
 * call's Integer result unchanged. The id comes from setOrganizationId and apiService from the
 * members injector.
 */
package com.quaneto.api.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.profile.lookup.ProfileLookup;

import io.reactivex.Single;

public class OrganizationUserCountRequest extends SingleUseCase<Integer> {
    ProfileLookup apiService;

    private String organizationId;

    public OrganizationUserCountRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<Integer> buildUseCaseSingle() {
        // Null, empty or whitespace-only ids stop the build with IllegalArgumentException before
        // any network call is made.
        if (organizationId == null || organizationId.trim().isEmpty()) {
            throw new IllegalArgumentException("Organization id must be set");
        }
        return this.apiService.unfollowOrganization(this.organizationId);
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }
}
