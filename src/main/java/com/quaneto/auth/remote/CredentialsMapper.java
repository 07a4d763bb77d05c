/*
 * Turns domain AuthCredentials plus a profile into an email-style AuthRequest via
 * AuthRequest.createEmailAuth, converting the profile and the device with two injected mappers.
 */
package com.quaneto.auth.remote;

import com.quaneto.i.data.device.DeviceInfoMapper;
import com.quaneto.data.userprofile.ProfileDomainMapper;
import com.quaneto.usecase.Mapper;
import com.quaneto.k.z.auth.AuthCredentials;
import com.quaneto.model.profile.UserProfile;
import com.quaneto.model3.PhoneNumber;

public class CredentialsMapper extends Mapper<AuthCredentials, AuthRequest> {

    ProfileDomainMapper credentialsProfileMapper;

    DeviceInfoMapper deviceInfoEntityMapper;

    public AuthRequest mapRequest(AuthCredentials domain, UserProfile device){

        PhoneNumber phoneNumber = null;

        // With no account reference, the formatted phone stays null rather than failing.
        if (domain.getAccountRef() != null){
            phoneNumber = new PhoneNumber(
                    domain.getAccountRef().getCountryCode(),
                    domain.getAccountRef().getRegionCode(),
                    domain.getAccountRef().getNationalNumber()
            );
        }


        // Arguments are positional, so reordering createEmailAuth's parameters would silently
        // shift these values. Both mapper fields must be injected first, or these calls throw
        // NullPointerException.
        return AuthRequest.createEmailAuth(
                domain.getUserId(),
                phoneNumber,
                domain.getPassword(),
                credentialsProfileMapper.toData(domain.getProfile()),
                deviceInfoEntityMapper.toEntity(device),
                domain.getUsername(),
                domain.getCode(),
                domain.getToken(),
                domain.getDeviceId()
        );
    }
}
