/*
 * Looks up an AccountState through AuthApi from a secret plus either a phone reference or a string
 * key. Callers set the secret and one identifier through the chaining setters. buildUseCaseSingle
 * then picks fetchStatus or fetchStatusByEmail, so authApi must be filled by
 * AccountLookupTaskInjector before building.
 */
package com.quaneto.auth.tasks;

import com.quaneto.auth.remote.AccountState;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.auth.AuthApi;
import com.quaneto.model3.PhoneNumber;

import io.reactivex.Single;

public class AccountLookupTask extends SingleUseCase<AccountState> {

    private PhoneNumber profileRef;
    private String profileKey;
    private String secret;
    /**
     * Package-visible so AccountLookupTaskInjector can assign it directly; it stays null until
     * injection runs.
     */
    AuthApi authApi;


    protected AccountLookupTask(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    public AccountLookupTask setSecret(String  secret) {
        this.secret = secret;
        return this;
    }

    /**
     * Clears profileRef, so only the identifier set last is used.
     */
    public AccountLookupTask setProfileKey(String identifier) {
        this.profileKey = identifier;
        this.profileRef = null;
        return this;
    }

    public AccountLookupTask setProfileRef(PhoneNumber accountRef) {
        this.profileRef = accountRef;
        this.profileKey = null;
        return this;
    }

    @Override
    protected Single<AccountState> buildUseCaseSingle() {
        Single<AccountState> singleResponse = null;
        // The phone reference is tested first, and a missing secret skips both calls.
        if (profileRef != null && secret != null) {
            singleResponse = authApi.fetchStatus(profileRef, secret);
        }else if(profileKey != null && secret != null){
            singleResponse = authApi.fetchStatusByEmail(profileKey, secret);
        }
        return singleResponse;
    }
}
