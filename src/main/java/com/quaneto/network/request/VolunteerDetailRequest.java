/*
 * Calls ApprovalApi.addVolunteerMembers for one volunteer id and returns the API's string response
 * without parsing it.
 */
package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.approval.ApprovalApi;

import io.reactivex.Single;

public class VolunteerDetailRequest extends SingleUseCase<String> {

    ApprovalApi api;

    private String volunteerId;

    public VolunteerDetailRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<String> buildUseCaseSingle() {
        // Null, empty and whitespace-only ids are all rejected; for example "  " trims to "" and
        // throws. A valid id is sent untrimmed.
        if (volunteerId == null || volunteerId.trim().isEmpty()) {
            throw new IllegalArgumentException("Volunteer id must be set");
        }

        return api.addVolunteerMembers(volunteerId);
    }

    public void setVolunteerId(String volunteerId) {
        this.volunteerId = volunteerId;
    }
}
