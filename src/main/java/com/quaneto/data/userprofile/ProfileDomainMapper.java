package com.quaneto.data.userprofile;

import com.quaneto.orm.feed.UserProfile;

import com.quaneto.usecase.Mapper;

public class ProfileDomainMapper extends Mapper<com.quaneto.k.z.auth.UserProfile, UserProfile> {

    @Override
    public UserProfile toData(com.quaneto.k.z.auth.UserProfile userProfile) {
        // A null input returns null rather than an empty profile, so callers must handle null.
        if (userProfile == null) {
            return null;
        } else {
            UserProfile profile = new UserProfile();
            profile.setEmail(userProfile.getEmail());
            profile.setFirstName(userProfile.getUserId());
            profile.setLastName(userProfile.getName());
            profile.setJobTitle(userProfile.getPhone());
            profile.setPhoneFormatted(userProfile.getAccountRef());
            return profile;
        }
    }

    @Override
    public com.quaneto.k.z.auth.UserProfile toDomain(UserProfile userProfile) {
        throw new UnsupportedOperationException("Not implemented");
    }
}
