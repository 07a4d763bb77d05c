/*
 * Use case that saves one address to the profile through the API's setLocation, running on the
 * executor and post-execution thread handed to the base class. setLocation must be called before
 * the task runs: the Completable is built from whatever location the field holds when
 * buildUseCaseCompletable runs, null included.
 */
package com.quaneto.k.z.location.task;

import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.orm.model.Address2;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;

/**
 * Saves the location set by setLocation to the user's profile.
 */
public class LocationLoadTask extends CompletableUseCase {

    private final PhoneNumberApi profileApi;
    private Address2 location;

    public LocationLoadTask(PhoneNumberApi profileApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.profileApi = profileApi;
    }

    public void setLocation(Address2 location) {
        this.location = location;
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        return profileApi.setLocation(location);
    }
}
