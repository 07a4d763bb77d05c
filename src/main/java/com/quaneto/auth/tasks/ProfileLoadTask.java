/*
 * Loads a user profile from PhoneNumberApi.loadRecords, passes its id to AccountStore.verify, and
 * emits that same profile once verification emits.
 */
package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.orm.feed.UserProfile;

import io.reactivex.Single;

public class ProfileLoadTask extends SingleUseCase<UserProfile> {

    PhoneNumberApi profileStore;

    AccountStore cacheWriter;

    protected ProfileLoadTask(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<UserProfile> buildUseCaseSingle() {
        return profileStore.loadRecords()
                .flatMap(profile -> {
                    // The verify value is only waited on, never checked: map swaps it for the
                    // profile, so a false result still yields the profile, while an error from
                    // verify fails the Single.
                    return cacheWriter.verify(profile.getId()).map(verified -> profile);
                });
    }
}
