package com.quaneto.usecase.model.device.interactor;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

/**
 * Creates a bare task; the api field still has to be set through DeviceRegistrationTaskInjector.
 */
public final class DeviceRegistrationTaskFactory implements b_2<DeviceRegistrationTask> {
    public static DeviceRegistrationTask create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new DeviceRegistrationTask(threadExecutor, postExecutionThread);
    }
}
