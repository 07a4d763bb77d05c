/*
 * Holds the body for the auth endpoints, filled by three static builders: create for phone-code
 * requests, createEmailAuth for email-based ones, and fromDevice for device-only requests. Fields
 * the chosen builder does not set stay null. refereeId, organizationId and referrerId have no
 * setters and are written directly by the builders.
 */
package com.quaneto.auth.remote;

import com.quaneto.i.data.device.DeviceInfoEntity;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.orm.feed.UserProfile;

/**
 * Request for auth API
 */
class AuthRequest {

    private PhoneNumber phoneFormatted;
    private UserProfile profile;
    private Integer type;
    private DeviceInfoEntity device;
    private String email;
    /**
     * Boxed so it can stay null: create and fromDevice leave it unset, and only createEmailAuth
     * sets it, always to true.
     */
    private Boolean isEmailAuth;
    private String phoneNumber;
    private String phoneVerificationCode;
    private String refereeId;
    private String organizationId;
    private String referrerId;

    public static AuthRequest create(PhoneNumber phoneFormatted, String code, UserProfile profile,
                                     DeviceInfoEntity deviceInfo, Integer type, String referee,
                                     String organizationId, String referrerId) {
        AuthRequest req = new AuthRequest();
        req.setPhoneFormatted(phoneFormatted);
        req.setPhoneVerificationCode(code);
        req.setProfile(profile);
        req.setDevice(deviceInfo);
        req.setType(type);
        // Email is taken from the profile only when both the profile and its email are non-null,
        // so create accepts a null profile without throwing.
        if (profile != null && profile.getEmail() != null) {
            req.email = profile.getEmail();
        }
        req.refereeId = referee;
        req.organizationId = organizationId;
        req.referrerId = referrerId;
        return req;
    }

    public static AuthRequest fromDevice(DeviceInfoEntity deviceInfo) {
        // Only the device is set; every other field, including type, stays null.
        AuthRequest req = new AuthRequest();
        req.setDevice(deviceInfo);
        return req;
    }

    public void setPhoneVerificationCode(String code) {
        this.phoneVerificationCode = code;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setDevice(DeviceInfoEntity device) {
        this.device = device;
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneFormatted(PhoneNumber phoneFormatted) {
        this.phoneFormatted = phoneFormatted;
    }

    /**
     * Unlike create, takes the email as its own argument instead of reading it from the profile.
     * It also sets the raw phone string and leaves type null.
     */
    public static AuthRequest createEmailAuth(String phoneNumber, PhoneNumber phoneFormatted,
                                              String code, UserProfile profile, DeviceInfoEntity deviceInfo, String emailAddress,
                                              String referee, String referrerId, String organizationId) {
        AuthRequest req = new AuthRequest();
        req.setPhoneNumber(phoneNumber);
        req.setPhoneFormatted(phoneFormatted);
        req.setPhoneVerificationCode(code);
        req.setProfile(profile);
        req.setDevice(deviceInfo);
        req.setEmail(emailAddress);
        req.isEmailAuth = true;
        req.refereeId = referee;
        req.referrerId = referrerId;
        req.organizationId = organizationId;

        return req;
    }
}
