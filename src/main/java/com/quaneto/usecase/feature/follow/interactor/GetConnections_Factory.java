package com.quaneto.usecase.feature.follow.interactor;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class GetConnections_Factory implements b_2<GetConnections> {
    /**
     * The repository is not a constructor argument; injectRepository must run before
     * loadConnections.
     */
    public static GetConnections newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetConnections(threadExecutor, postExecutionThread);
    }
}
