/*
 * Converts a VerificationRequest into the request objects sent for login, code checks and voice
 * calls, and into a ProfileModel. Each method builds a new object from the fields of the request
 * it is given.
 */
package com.quaneto.authentication.verification.model;

import com.quaneto.helpers.PhoneFormatter;
import com.quaneto.authentication.profile.ProfileModel;
import com.quaneto.k.z.auth.AuthCredentials;
import com.quaneto.model3.PhoneNumber;

public class VerificationMapper {

    /**
     * Builds login credentials: the email becomes the username and the code the password. The
     * device id is copied from the target's token only when a target is set, so a null target
     * leaves it unset.
     */
    public AuthCredentials toTargetRequest(VerificationRequest model) {
        if (model == null)
            throw new IllegalArgumentException("model cannot be null");

        AuthCredentials targetRequest = new AuthCredentials();
        targetRequest.setUsername(model.getEmail());
        targetRequest.setPassword(model.getCode());
        targetRequest.setProfile(model.getTarget());
        if (model.getTarget() != null)
            targetRequest.setDeviceId(model.getTarget().getToken());

        return targetRequest;
    }

    public com.quaneto.k.z.auth.VerificationRequest toVerifyRequest(VerificationRequest model) {
        if (model == null)
            throw new IllegalArgumentException("model cannot be null");

        com.quaneto.k.z.auth.VerificationRequest verifyRequest = new com.quaneto.k.z.auth.VerificationRequest();
        PhoneNumber phoneNumber = model.getPhoneCredential();
        if (phoneNumber != null) {
            // The E.164 string goes through PhoneFormatter before it becomes the account
            // reference. With no phone credential, the reference stays unset.
            verifyRequest.setAccountRef(PhoneFormatter.parsePhoneNumber(phoneNumber.getE164Number()));
        }
        verifyRequest.setCode(model.getCode());
        verifyRequest.setProfile(model.getTarget());
        if (model.getTarget() != null)
            verifyRequest.setDeviceId(model.getTarget().getToken());

        // The channel starts as SMS in VerificationRequest, and each of its two values maps to the
        // channel of the same name on the outgoing request.
        switch (model.getChannel()) {
            case SMS:
                verifyRequest.setToken(com.quaneto.k.z.auth.VerificationRequest.Channel.SMS);
                break;
            case VOICE:
                verifyRequest.setToken(com.quaneto.k.z.auth.VerificationRequest.Channel.VOICE);
                break;
        }

        return verifyRequest;
    }

    public ProfileModel toProfileRequest(VerificationRequest model) {
        ProfileModel profileModel = new ProfileModel();
        profileModel.setPhoneNumber(model.getPhoneCredential());
        profileModel.setCountryCode(model.getCode());

        profileModel.setEmail(model.getEmail());
        // isEmail is true when an email is set or when no phone is set, so a request with neither
        // gets the "email" contact type.
        if (model.isEmail()) {
            profileModel.setContactType("email");
        } else
            profileModel.setContactType("phone");


        return profileModel;
    }

    /**
     * Builds a voice-channel request that carries only the phone as account reference, with no
     * code or profile. A null phone is rejected.
     */
    public com.quaneto.k.z.auth.VerificationRequest toVoiceRequest(PhoneNumber phoneCredential) {
        if (phoneCredential == null)
            throw new IllegalArgumentException("model cannot be null");

        com.quaneto.k.z.auth.VerificationRequest verifyRequest = new com.quaneto.k.z.auth.VerificationRequest();
        verifyRequest.setAccountRef(phoneCredential);
        verifyRequest.setToken(com.quaneto.k.z.auth.VerificationRequest.Channel.VOICE);

        return verifyRequest;
    }
}
