package com.quaneto.usecase.feature.follow.interactor;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.feature.directory.DirectoryRepository;

import e.c.b_2;

public final class SearchMembers_Factory implements b_2<SearchMembers> {
    /**
     * Builds a fresh SearchMembers on every call, with the repository passed through the
     * constructor.
     */
    public static SearchMembers newInstance(DirectoryRepository repository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new SearchMembers(repository, threadExecutor, postExecutionThread);
    }
}
