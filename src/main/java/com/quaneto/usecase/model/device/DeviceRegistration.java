/*
 * Device payload of a uuid and a registration id, fixed by the constructor, with no accessors.
 */
package com.quaneto.usecase.model.device;

public class DeviceRegistration {
    private String uuid;
    private String registrationId;

    public DeviceRegistration(String uuid, String registrationId) {
        this.uuid = uuid;
        this.registrationId = registrationId;
    }
}
