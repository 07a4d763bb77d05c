/*
 * Stateless RxJava function shared through INSTANCE. It passes a profile through unchanged and
 * throws RuntimeException for null, which ProfileRepository.loadRecords receives as an error
 * signal.
 */
package com.quaneto.data.userprofile;

import com.quaneto.orm.feed.UserProfile;

import io.reactivex.functions.Function;

public final class ProfileUnwrapFunction implements Function<UserProfile, UserProfile> {
  public static final ProfileUnwrapFunction INSTANCE = new ProfileUnwrapFunction();

  private ProfileUnwrapFunction() {}

  @Override
  public final UserProfile apply(UserProfile profile) {
    if (profile == null) {
      throw new RuntimeException("Profile is null");
    }
    return profile;
  }
}
