/*
 * Turns a VerificationRequest and the caller's UserProfile into the AuthRequest body that
 * RemoteAuthService sends for phone verification, login and registration. The two mapper fields
 * are set after construction by PhoneAuthCredentialsMapperFactory or the members injector, and
 * toEntity calls both, so it must not run before they are filled.
 */
package com.quaneto.auth.remote;

import com.quaneto.data.userprofile.ProfileDomainMapper;
import com.quaneto.i.data.device.DeviceInfoMapper;
import com.quaneto.k.z.auth.VerificationRequest;
import com.quaneto.model.profile.UserProfile;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.usecase.Mapper;

public class PhoneAuthCredentialsMapper extends Mapper<VerificationRequest, AuthRequest> {

    ProfileDomainMapper credentialsProfileMapper;
    DeviceInfoMapper deviceInfoEntityMapper;

    /**
     * Package-private, so only code in this package, such as the factory, can create instances.
     */
    PhoneAuthCredentialsMapper() {
    }

    /**
     * Copies the three phone parts into a new PhoneNumber, maps the profile and device with the
     * injected mappers, and converts the channel. Code, email, device id and locale pass through
     * unchanged.
     */
    public AuthRequest toEntity(VerificationRequest verificationRequest, UserProfile userProfile) {
        // A request without an account reference sends a null phone number rather than failing.
        return AuthRequest.create(verificationRequest.getAccountRef() != null ? new PhoneNumber(
                        verificationRequest.getAccountRef().getCountryCode(),
                        verificationRequest.getAccountRef().getRegionCode(),
                        verificationRequest.getAccountRef().getNationalNumber()) : null,
                verificationRequest.getCode(),
                credentialsProfileMapper.toData(verificationRequest.getProfile()),
                deviceInfoEntityMapper.toEntity(userProfile),
                toChannelCode(verificationRequest.getToken()),
                verificationRequest.getEmail(),
                verificationRequest.getDeviceId(),
                verificationRequest.getLocale());
    }

    // A missing channel is sent as SMS
    private int toChannelCode(VerificationRequest.Channel token) {
        if (token == null) return 1;
        // SMS maps to 1 and VOICE to 2, so a VOICE request is sent with channel 2.
        switch (token) {
            case SMS:
                return 1;
            case VOICE:
                return 2;
            // Any other channel throws here, which fails the whole toEntity call before a request
            // is built.
            default:
                throw new IllegalArgumentException("Expected either SMS or VOICE");
        }
    }
}
