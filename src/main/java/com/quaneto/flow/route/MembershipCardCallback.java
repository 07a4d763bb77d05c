/*
 * Posts each loaded UserProfile into the owning MembershipFlow's cardLiveData. postValue lets this
 * run off the main thread.
 */
package com.quaneto.flow.route;

import com.quaneto.orm.feed.UserProfile;
import com.quaneto.usecase.ResultConsumer;

class MembershipCardCallback extends ResultConsumer<UserProfile> {

    final MembershipFlow owner;

    MembershipCardCallback(MembershipFlow owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(UserProfile user) {
        owner.cardLiveData.postValue(user);
    }

    @Override
    public void onError(Throwable e) {
    }
}
