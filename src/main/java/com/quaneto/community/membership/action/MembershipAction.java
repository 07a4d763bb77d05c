/*
 * Completable use case that joins a community through CommunityMembershipApi and sends a phone
 * number along with the ids. withIds has to be called before the action runs, and the values it
 * stores go to the api without any check.
 */
package com.quaneto.community.membership.action;

import com.quaneto.community.membership.CommunityMembershipApi;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;

public class MembershipAction extends CompletableUseCase {

    private PhoneNumber phoneNumber;

    private String userId;

    private String communityId;

    private final CommunityMembershipApi api;

    public MembershipAction(CommunityMembershipApi api,
                            ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    /**
     * Overwrites all three values at once and returns this for chaining.
     */
    public MembershipAction withIds(String communityId, String userId, PhoneNumber phoneNumber) {
        this.communityId = communityId;
        this.userId = userId;
        this.phoneNumber = phoneNumber;
        return this;
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        // The api is held as the raw CommunityMembershipApi type, so its type parameter plays no
        // part in this call.
        return api.join(communityId, userId, phoneNumber);
    }
}
