package com.quaneto.usecase.model.device;

import g.b.b_2;

public interface DeviceRegistrationApi {
    /**
     * Sends one registration and returns a b_2 rather than a value.
     */
    b_2 register(DeviceRegistration deviceRegistration);
}
