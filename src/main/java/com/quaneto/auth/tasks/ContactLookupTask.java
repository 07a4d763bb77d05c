/*
 * Requests a PaymentStatusResponse through AuthApi from a secret plus either a phone reference or
 * a string key. The setters return this for chaining, and each identifier setter clears the other.
 * buildUseCaseSingle then calls fetchProfileByName for the reference or updateProfile for the key.
 * authApi comes from ContactLookupTaskInjector and must be set before building.
 */
package com.quaneto.auth.tasks;

import com.quaneto.i.d.payment.PaymentStatusResponse;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.auth.AuthApi;
import com.quaneto.model3.PhoneNumber;

import io.reactivex.Single;

public class ContactLookupTask extends SingleUseCase<PaymentStatusResponse> {

    private PhoneNumber profileRef;
    private String profileKey;
    private String secret;
    AuthApi authApi;


    protected ContactLookupTask(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    public ContactLookupTask setSecret(String  secret) {
        this.secret = secret;
        return this;
    }

    /**
     * Setting the key drops any reference set earlier, and setProfileRef does the reverse.
     */
    public ContactLookupTask setProfileKey(String identifier) {
        this.profileKey = identifier;
        this.profileRef = null;
        return this;
    }

    public ContactLookupTask setProfileRef(PhoneNumber accountRef) {
        this.profileRef = accountRef;
        this.profileKey = null;
        return this;
    }

    @Override
    protected Single<PaymentStatusResponse> buildUseCaseSingle() {
        Single<PaymentStatusResponse> singleResponse = null;
        // Both branches need the secret, and the reference is tested first.
        if (profileRef != null && secret != null) {
            singleResponse = authApi.fetchProfileByName(profileRef, secret);
        }else if(profileKey != null && secret != null){
            singleResponse = authApi.updateProfile(profileKey, secret);
        }
        return singleResponse;
    }
}
