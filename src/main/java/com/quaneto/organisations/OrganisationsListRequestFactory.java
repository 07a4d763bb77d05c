package com.quaneto.organisations;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

/**
 * Each call returns a new request whose api stays null until injectApi runs.
 */
public final class OrganisationsListRequestFactory implements b_2<OrganisationsListRequest> {
    public static OrganisationsListRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new OrganisationsListRequest(threadExecutor, postExecutionThread);
    }
}
