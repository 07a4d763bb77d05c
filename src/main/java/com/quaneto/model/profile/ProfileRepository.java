package com.quaneto.model.profile;

import com.quaneto.messages.model.MessageBody;

import g.b.z;

public interface ProfileRepository {

  /**
   * Takes the profile as a MessageBody, not as an id.
   */
  z<UserProfile> loadProfile(MessageBody profile);

}
