/*
 * Use case that hands one DeviceRegistration to DeviceRegistrationApi.register and returns its
 * Completable. The api field is package-private and filled by DeviceRegistrationTaskInjector,
 * since the constructor takes only the threading arguments.
 */
package com.quaneto.usecase.model.device.interactor;

import com.quaneto.usecase.model.device.DeviceRegistration;
import com.quaneto.usecase.model.device.DeviceRegistrationApi;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;

public class DeviceRegistrationTask extends CompletableUseCase {

    DeviceRegistrationApi api;
    private DeviceRegistration registration;

    public DeviceRegistrationTask(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        // No check here: whatever setRegistration last stored, null included, is passed on.
        return api.register(registration);
    }

    public DeviceRegistrationTask setRegistration(DeviceRegistration registration) {
        this.registration = registration;
        return this;
    }
}
