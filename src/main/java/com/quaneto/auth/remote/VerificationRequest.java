/*
 * Builds the body for the verification endpoints in AuthApi. The with* methods set one field each
 * and return the same object. The four static factories chain two of them for each supported pair:
 * email with code, phone with code, phone with flow, and email with flow. Fields left out stay
 * null.
 */
package com.quaneto.auth.remote;

import com.quaneto.model3.PhoneNumber;

import java.io.Serializable;

public class VerificationRequest implements Serializable {

    private PhoneNumber phoneFormatted;
    private String verificationCode;
    private String email;
    private AuthFlow flow;

    public VerificationRequest() {
    }

    /**
     * Mutates and returns this rather than a copy, so a shared instance changes for every holder.
     */
    public VerificationRequest withPhone(PhoneNumber phoneFormatted) {
        this.phoneFormatted = phoneFormatted;
        return this;
    }

    public VerificationRequest withVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
        return this;
    }

    public VerificationRequest withEmail(String email) {
        this.email = email;
        return this;
    }

    public VerificationRequest withFlow(AuthFlow flow) {
        this.flow = flow;
        return this;
    }

    /**
     * Flow stays null here and in forPhoneCode; only the *Flow factories set it.
     */
    public static VerificationRequest forEmailCode(String email, String code) {
        return new VerificationRequest()
                .withEmail(email)
                .withVerificationCode(code);
    }

    public static VerificationRequest forPhoneCode(PhoneNumber phoneFormatted, String verificationCode) {
        return new VerificationRequest()
                .withPhone(phoneFormatted)
                .withVerificationCode(verificationCode);
    }

    public static VerificationRequest forPhoneFlow(PhoneNumber phoneNumber, AuthFlow flow) {
        return new VerificationRequest()
                .withPhone(phoneNumber)
                .withFlow(flow);
    }

    public static VerificationRequest forEmailFlow(String email, AuthFlow flow) {
        return new VerificationRequest()
                .withEmail(email)
                .withFlow(flow);
    }
}
