/*
 * Zip combiner for MemberProfileUseCase. It unwraps the report Optional into the profile's
 * ambulance card, setting null when the Optional is empty, and returns the same profile object it
 * changed.
 */
package com.quaneto.member.profile;

import com.quaneto.orm.feed.UserProfile;
import com.quaneto.usecase.model.report.ReportData;

import io.reactivex.functions.BiFunction;

public final class ProfileFieldSetter implements BiFunction<UserProfile, com.annimon.stream.Optional, UserProfile> {
  public static final ProfileFieldSetter INSTANCE = new ProfileFieldSetter();

  private ProfileFieldSetter() {
  }

  @Override
  public final UserProfile apply(UserProfile profile, com.annimon.stream.Optional ambulanceCard) throws Exception {
    profile.setAmbulanceCard((ReportData) ambulanceCard.orElse(null));
    return profile;
  }
}
