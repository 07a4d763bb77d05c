/*
 * Sends an archive request for one entity through ApprovalApi.archiveRequest and hands back the
 * API's string response unchanged; setEntityId must be called before the use case is built.
 */
package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.approval.ApprovalApi;

import io.reactivex.Single;

public class EntityStatusRequest extends SingleUseCase<String> {

    ApprovalApi api;

    private String entityId;

    public EntityStatusRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<String> buildUseCaseSingle() {
        // Only null is rejected; an empty or blank id is passed on to the api.
        if (entityId == null) {
            throw new IllegalArgumentException("Entity id must be set");
        }

        return api.archiveRequest(entityId);
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
