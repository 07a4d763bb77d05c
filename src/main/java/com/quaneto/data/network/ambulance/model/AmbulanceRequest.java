package com.quaneto.data.network.ambulance.model;

import com.quaneto.enums.EmergencyCondition;
import com.quaneto.enums.RequestStatus;
import com.quaneto.model.Entity;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.orm.model.Address2;

import org.joda.time.DateTime;

/**
 * An ambulance call: what the caller sends when requesting one, and the state the server reports
 * back for it.
 */
public class AmbulanceRequest extends Entity<AmbulanceRequest> {

    private RequestStatus status;
    private Address2 location;
    private EmergencyCondition condition;
    private String description;
    private String bleedingDescription;
    private String photoUrl;
    private PhoneNumber patientPhone;
    private String carNumber;
    private Integer cancelWindowSeconds;
    private Integer etaSeconds;
    private DateTime startTime;

    public RequestStatus getStatus() {
        return status;
    }

    public void setStatus(RequestStatus status) {
        this.status = status;
    }

    public Address2 getLocation() {
        return location;
    }

    public void setLocation(Address2 location) {
        this.location = location;
    }

    public EmergencyCondition getCondition() {
        return condition;
    }

    public void setCondition(EmergencyCondition condition) {
        this.condition = condition;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBleedingDescription(String bleedingDescription) {
        this.bleedingDescription = bleedingDescription;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPatientPhone(PhoneNumber patientPhone) {
        this.patientPhone = patientPhone;
    }

    public String getCarNumber() {
        return carNumber;
    }

    /**
     * Seconds left in which the call may still be cancelled; null when the server sent none.
     */
    public Integer getCancelWindowSeconds() {
        return cancelWindowSeconds;
    }

    /**
     * Expected seconds until the ambulance arrives, counted from getStartTime; null when unknown.
     */
    public Integer getEtaSeconds() {
        return etaSeconds;
    }

    public DateTime getStartTime() {
        return startTime;
    }
}
