package com.quaneto.usecase.feature.follow.interactor;

import c.b.a.b_2;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCase;
import com.quaneto.usecase.feature.follow.FollowerList;

import g.b.z;

import java.util.List;

/**
 * The constructor leaves followerSource null, so it must be injected before building or building
 * throws NullPointerException.
 */
public class GetFollowers extends UseCase<FollowerList> {
    FollowerSource followerSource;
    private String userId;

    public GetFollowers(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * The sort compares timestamps directly, so each follower needs a non-null timestamp.
     */
    @Override
    protected z<FollowerList> buildUseCaseObservable() {
        // newest first
        List list = c.b.a.j_2.a(followerSource.getFollowers(userId))
                .a((first, second) -> second.getTimestamp().compareTo(first.getTimestamp())).a(b_2.c());
        // Total is just the number of followers returned, never a larger server count.
        return z.a(new FollowerList(list, list.size()));
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
