/*
 * Fetches a PaymentStatusResponse through one of four AuthApi profile calls, chosen by which
 * identifier is set and whether an AuthFlow is present. The identifier setters clear each other,
 * so at most one of ref and key is non-null. authApi is written by ProfileFetchTaskInjector and
 * must be in place before building.
 */
package com.quaneto.auth.tasks;

import com.quaneto.i.d.payment.PaymentStatusResponse;
import com.quaneto.auth.remote.AuthFlow;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.auth.AuthApi;
import com.quaneto.model3.PhoneNumber;

import io.reactivex.Single;

public class ProfileFetchTask extends SingleUseCase<PaymentStatusResponse> {

    private PhoneNumber profileRef;
    /**
     * Null by default, which selects the unfiltered calls; passing null to setAuthFlow restores
     * that.
     */
    private AuthFlow authFlow = null;
    private String profileKey;
    AuthApi authApi;

    protected ProfileFetchTask(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    public ProfileFetchTask setProfileRef(PhoneNumber accountRef) {
        this.profileRef = accountRef;
        this.profileKey = null;
        return this;
    }

    public ProfileFetchTask setProfileKey(String accountKey) {
        this.profileKey = accountKey;
        this.profileRef = null;
        return this;
    }

    /**
     * The auth flow survives changes of ref or key. When present, the filtered endpoints are used.
     */
    public ProfileFetchTask setAuthFlow(AuthFlow authFlow) {
        this.authFlow = authFlow;
        return this;
    }

    @Override
    protected Single<PaymentStatusResponse> buildUseCaseSingle() {
        Single<PaymentStatusResponse> singleResponse = null;
        // The phone reference wins over the key. An auth flow selects fetchFilteredProfile or
        // fetchProfileByKey; without one fetchProfile or fetchLegacyProfile runs.
        if(profileRef != null){
            singleResponse = authFlow!= null? authApi.fetchFilteredProfile(profileRef, authFlow):authApi.fetchProfile(profileRef);
        }else if(profileKey!= null){
            // Example: setProfileKey("k") then setAuthFlow(f) reaches this branch and calls
            // fetchProfileByKey("k", f). A later setProfileRef(p) clears the key and gives
            // fetchFilteredProfile(p, f) instead.
            singleResponse = authFlow!= null? authApi.fetchProfileByKey(profileKey, authFlow):authApi.fetchLegacyProfile(profileKey);
        }
        return singleResponse;
    }
}
