/*
 * Declares one Completable join call that carries a user id, a community id and the user's
 * PhoneNumber.
 */
package com.quaneto.community.membership;

import com.quaneto.model3.PhoneNumber;

import io.reactivex.Completable;

public interface CommunityMembershipApi<T> {

        Completable join(String userId, String communityId,
                        PhoneNumber phoneNumber);

}
