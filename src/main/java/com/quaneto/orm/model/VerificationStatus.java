/*
 * Groups the email and phone verification records and reduces each one to a boolean.
 */
package com.quaneto.orm.model;

import java.io.Serializable;

/**
 * Verification status of an identity e.g email/phone
 */
public class VerificationStatus implements Serializable {

    private Verification email;
    /**
     * Typed as Verification2, a separate type from the email's Verification.
     */
    private Verification2 phone;

    public Verification getEmail() {
        return email;
    }

    public Verification2 getPhone() {
        return phone;
    }

    /**
     * Returns false rather than throwing when the record is absent; isPhoneVerified does the same.
     */
    public boolean isEmailVerified() {
        return getEmail() != null && getEmail().isVerified();
    }

    public boolean isPhoneVerified() {
        return getPhone() != null && getPhone().isVerified();
    }
}
