package com.quaneto.usecase.feature.follow.interactor;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class GetFollowers_Factory implements b_2<GetFollowers> {
    /**
     * Creates GetFollowers without a FollowerSource; injectFollowerSource must run before it is
     * built.
     */
    public static GetFollowers newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetFollowers(threadExecutor, postExecutionThread);
    }
}
