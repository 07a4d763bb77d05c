/*
 * Static factory that builds a ContactListLoader from the api and the two schedulers; each call
 * returns a new loader with no paging or search values set yet.
 */
package com.quaneto.contacts.loader;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.feature.community.CommunityApi;

public final class ContactListLoaderFactory {

    public static ContactListLoader newInstance(CommunityApi communityApi, ThreadExecutor threadExecutor,
                                                PostExecutionThread postExecutionThread) {
        return new ContactListLoader(communityApi, threadExecutor, postExecutionThread);
    }
}
