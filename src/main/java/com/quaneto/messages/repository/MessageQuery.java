/*
 * Mutable settings holder that AccountStoreImpl passes to and from UserSession, and that the
 * repository reads and writes as a whole. Each field has a plain getter and setter, with no checks
 * and no side effects.
 */
package com.quaneto.messages.repository;

import com.quaneto.model3.PhoneNumber;
import com.quaneto.orm.model.VerificationStatus;

/**
 * The user's notification settings plus the account details shown with them. The phone number is
 * set with setPhone and the verification status with setVerificationStatus.
 */
public class MessageQuery {

    /**
     * The four notification flags are independent booleans and all start false, so a fresh
     * instance has every notification option off until its setter is called.
     */
    private boolean allowEmailNotifications;

    private boolean doNotDisturb;

    /**
     * Nothing here stops doNotDisturb and the show flags from all being true at once, so any
     * precedence among them is left to the code that reads them.
     */
    private boolean showEmergencyNotifications;

    private boolean showAllNotifications;

    private String email;

    /**
     * Null on a new instance until setVerificationStatus is called, as is phone until setPhone;
     * readers must handle both.
     */
    private VerificationStatus verificationStatus;

    private PhoneNumber phone;

    public boolean isAllowEmailNotifications() {
        return allowEmailNotifications;
    }

    public void setAllowEmailNotifications(boolean allowEmailNotifications) {
        this.allowEmailNotifications = allowEmailNotifications;
    }

    public boolean isDoNotDisturb() {
        return doNotDisturb;
    }

    public void setDoNotDisturb(boolean doNotDisturb) {
        this.doNotDisturb = doNotDisturb;
    }

    public boolean isShowEmergencyNotifications() {
        return showEmergencyNotifications;
    }

    public void setShowEmergencyNotifications(boolean showEmergencyNotifications) {
        this.showEmergencyNotifications = showEmergencyNotifications;
    }

    public boolean isShowAllNotifications() {
        return showAllNotifications;
    }

    public void setShowAllNotifications(boolean showAllNotifications) {
        this.showAllNotifications = showAllNotifications;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public VerificationStatus getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(VerificationStatus verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public PhoneNumber getPhone() {
        return phone;
    }

    public void setPhone(PhoneNumber phone) {
        this.phone = phone;
    }
}
