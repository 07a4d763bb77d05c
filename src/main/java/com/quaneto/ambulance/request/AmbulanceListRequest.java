/*
 * Use case that loads every ambulance through AmbulanceApi.fetchAll. It takes no parameters, so it
 * can run right after construction.
 */
package com.quaneto.ambulance.request;

import com.quaneto.usecase.FlowableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.ambulance.AmbulanceApi;

import io.reactivex.Maybe;

public class AmbulanceListRequest<T> extends FlowableUseCase<T> {

    private final AmbulanceApi api;

    public AmbulanceListRequest(AmbulanceApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    @Override
    protected Maybe<T> buildUseCaseFlowable() {
        // Raw api type: the Maybe is passed through unchanged as Maybe<T>.
        return api.fetchAll();
    }

}
