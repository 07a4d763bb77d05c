/*
 * Use case that, given an ambulance id, completes when the AuthApi deleteSession call made with
 * that id completes.
 */
package com.quaneto.ambulance.detail;

import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.auth.AuthApi;

import io.reactivex.Completable;

public class AmbulanceDetailRequest extends CompletableUseCase {

    private final AuthApi api;

    /**
     * Stays null until setAmbulanceId is called, and it is read only when the Completable is
     * built, so the setter has to run before execution.
     */
    private String ambulanceId;

    public AmbulanceDetailRequest(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            AuthApi api) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public void setAmbulanceId(String ambulanceId) {
        this.ambulanceId = ambulanceId;
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        // Passes the stored id straight to deleteSession with no check, so a null or empty id
        // reaches the API as it is.
        return api.deleteSession(ambulanceId);
    }

}
