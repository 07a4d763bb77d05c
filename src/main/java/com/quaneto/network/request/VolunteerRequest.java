/*
 * Fetches a volunteer by passing its id straight to ApprovalApi.fetchById as the path, and returns
 * the response string unparsed.
 */
package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.approval.ApprovalApi;

import io.reactivex.Single;

public class VolunteerRequest extends SingleUseCase<String> {

    ApprovalApi api;

    private String volunteerId;

    public VolunteerRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<String> buildUseCaseSingle() {
        // Whitespace-only ids are rejected too, but a valid id is sent untrimmed, surrounding
        // spaces included.
        if (volunteerId == null || volunteerId.trim().isEmpty()) {
            throw new IllegalArgumentException("Volunteer id must be set");
        }

        return api.fetchById(volunteerId);
    }

    public void setVolunteerId(String volunteerId) {
        this.volunteerId = volunteerId;
    }
}
