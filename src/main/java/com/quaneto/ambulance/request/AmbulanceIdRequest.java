/*
 * Use case that loads one ambulance by id through AmbulanceApi.fetchById and hands back the
 * resulting Maybe. Callers set the id with the chained setAmbulanceId before execution, because
 * the build step refuses a missing id.
 */
package com.quaneto.ambulance.request;

import android.text.TextUtils;

import com.quaneto.usecase.FlowableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.ambulance.AmbulanceApi;

import io.reactivex.Maybe;

public class AmbulanceIdRequest<T> extends FlowableUseCase<T> {

    /**
     * Raw AmbulanceApi type, so the Maybe from fetchById becomes Maybe<T> through an unchecked
     * conversion.
     */
    private final AmbulanceApi api;

    private String ambulanceId;

    public AmbulanceIdRequest(AmbulanceApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public AmbulanceIdRequest setAmbulanceId(String ambulanceId) {
        this.ambulanceId = ambulanceId;
        return this;
    }

    @Override
    protected Maybe<T> buildUseCaseFlowable() {
        // TextUtils.isEmpty is true for both null and an empty string, so either value ends the
        // build with this exception and no API call is made.
        if (TextUtils.isEmpty(ambulanceId)) {
            throw new RuntimeException("Ambulance ID is NULL!");
        }
        return api.fetchById(ambulanceId);
    }

}
