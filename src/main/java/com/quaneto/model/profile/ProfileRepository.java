/*
 * Loads a user profile asynchronously from a message body.
 */
package com.quaneto.model.profile;

import com.quaneto.messages.model.MessageBody;

import io.reactivex.Single;

public interface ProfileRepository {

  Single<UserProfile> loadProfile(MessageBody profile);

}
