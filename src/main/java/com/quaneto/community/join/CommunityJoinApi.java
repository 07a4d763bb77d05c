/*
 * Declares a single Completable join call that takes a user id and a community id.
 */
package com.quaneto.community.join;

import io.reactivex.Completable;

public interface CommunityJoinApi<T> {

    Completable join(String userId, String communityId);

}
