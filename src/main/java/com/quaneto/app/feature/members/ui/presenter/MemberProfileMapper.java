/*
 * Converts between the feed's UserProfile and the MemberProfile view model in both directions. The
 * constructor is package-private, so instances come from MemberProfileMapperFactory in this
 * package.
 */
package com.quaneto.app.feature.members.ui.presenter;

import com.quaneto.app.feature.members.ui.model.MemberProfile;
import com.quaneto.usecase.Mapper;
import com.quaneto.orm.feed.UserProfile;

public class MemberProfileMapper extends Mapper<UserProfile, MemberProfile> {

    MemberProfileMapper() {}

    @Override
    public UserProfile toDomain(MemberProfile memberProfile) {
        UserProfile user = new UserProfile();
        user.setId(memberProfile.getId());
        return user;
    }

    @Override
    public MemberProfile toData(UserProfile user) {
        return new MemberProfile(user.getId(),
                user.getAvatar(),
                user.getFirstName(),
                user.getMiddleName(),
                user.getLastName(),
                user.getPhone(),
                user.getPhoneFormatted(),
                user.getEmail(),
                user.getJobTitle(),
                user.getWorkEmail(),
                user.getFirstOrganization());
    }
}
