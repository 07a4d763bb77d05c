/*
 * Holds the data for one verification: channel, phone, email, code, the attempts value, target
 * profile and session id. VerificationMapper reads these fields to build outgoing requests. Most
 * setters return this so calls can be chained; setCode does not.
 */
package com.quaneto.authentication.verification.model;

import com.quaneto.k.z.auth.UserProfile;
import com.quaneto.model3.PhoneNumber;

import java.io.Serializable;

public class VerificationRequest implements Serializable {

    /**
     * Starts as SMS, and this class offers no method to change it.
     */
    private DeliveryChannel channel = DeliveryChannel.SMS;
    private PhoneNumber phoneCredential;
    private String email;
    private String code;
    private int attempts;
    private UserProfile target;
    private String sessionId;

    public VerificationRequest setTarget(UserProfile target) {
        this.target = target;
        return this;
    }


    /**
     * Stores the value as sessionId, which getSource returns.
     */
    public VerificationRequest setSource(String source) {
        this.sessionId = source;
        return this;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public PhoneNumber getPhoneCredential() {
        return phoneCredential;
    }

    public UserProfile getTarget() {
        return target;
    }

    /**
     * Returns the attempts field, which setTitleResId writes.
     */
    public int getTitleResId() {
        return attempts;
    }

    public String getCode() {
        return code;
    }

    public DeliveryChannel getChannel() {
        return channel;
    }

    /**
     * Examples: both email and phone null gives true, phone only gives false, and both set gives
     * true.
     */
    public boolean isEmail() {
        return email != null || phoneCredential == null;
    }

    public VerificationRequest setTitleResId(int titleResId) {
        this.attempts = titleResId;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public String getSource() {
        return sessionId;
    }

    public VerificationRequest setPhoneCredential(PhoneNumber phoneNumber) {
        this.phoneCredential = phoneNumber;
        return this;
    }

    public VerificationRequest setEmail(String email) {
        this.email = email;
        return this;
    }

    public enum DeliveryChannel {
        SMS, VOICE
    }
}
