/*
 * Holds the device fields that DeviceInfoMapper copies to and from a UserProfile: uuid from name,
 * make from email, model from phone, os from address, and registrationId from the status body. It
 * has only plain getters and setters with no checks, so any field may be null.
 */
package com.quaneto.i.data.device;

public class DeviceInfoEntity {

    private String make;
    private String model;
    private String os;
    private String uuid;
    private String registrationId;

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getOs() {
        return os;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
