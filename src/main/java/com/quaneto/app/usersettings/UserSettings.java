/*
 * Carries the user settings that UserApi sends and receives on "me", which UserSettingsMapper
 * converts to and from MessageQuery. It is a plain mutable holder: every field starts as null and
 * the setters do no checking.
 */
package com.quaneto.app.usersettings;

import com.quaneto.model3.PhoneNumber;
import com.quaneto.orm.model.VerificationStatus;

public class UserSettings {
    private PhoneNumber phoneFormatted;
    private String email;
    /**
     * login holds a VerificationStatus rather than a login name; the mapper copies it to and from
     * the query's verification status.
     */
    private VerificationStatus login;
    /**
     * The notification flags are Boolean objects, so each can be null when unset;
     * UserSettingsMapper unboxes allowEmailNotifications, which therefore must be non-null.
     */
    private Boolean showAllNotifications;
    private Boolean showEmergencyNotifications;
    private Boolean allowEmailNotifications;
    private Boolean doNotDisturb;

    public Boolean getAllowEmailNotifications() {
        return allowEmailNotifications;
    }

    public Boolean getDoNotDisturb() {
        return doNotDisturb;
    }

    public void setShowAllNotifications(Boolean showAllNotifications) {
        this.showAllNotifications = showAllNotifications;
    }

    public void setShowEmergencyNotifications(Boolean showEmergencyNotifications) {
        this.showEmergencyNotifications = showEmergencyNotifications;
    }

    public PhoneNumber getPhoneFormatted() {
        return phoneFormatted;
    }

    public Boolean getShowAllNotifications() {
        return showAllNotifications;
    }

    public Boolean getShowEmergencyNotifications() {
        return showEmergencyNotifications;
    }

    public void setAllowEmailNotifications(Boolean allowEmailNotifications) {
        this.allowEmailNotifications = allowEmailNotifications;
    }

    public void setDoNotDisturb(Boolean doNotDisturb) {
        this.doNotDisturb = doNotDisturb;
    }

    public String getEmail() {
        return email;
    }

    public VerificationStatus getLogin() {
        return login;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLogin(VerificationStatus login) {
        this.login = login;
    }

    public void setPhoneFormatted(PhoneNumber phoneFormatted) {
        this.phoneFormatted = phoneFormatted;
    }
}
