package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.model3.PhoneNumberApi;

import e.c.b_2;

import h.a.a_2;

/**
 * get() builds a fully injected ProfileLoadTask; the static create overload taking an executor and
 * a thread skips injection.
 */
public final class ProfileLoadTaskFactory implements b_2<ProfileLoadTask> {

    private final a_2<ThreadExecutor> contextProvider;

    private final a_2<PostExecutionThread> sessionProvider;

    private final a_2<PhoneNumberApi> profileStoreProvider;

    private final a_2<AccountStore> cacheWriterProvider;

    public ProfileLoadTaskFactory(a_2<ThreadExecutor> contextProvider,
                                  a_2<PostExecutionThread> sessionProvider,
                                  a_2<PhoneNumberApi> profileStoreProvider,
                                  a_2<AccountStore> cacheWriterProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.cacheWriterProvider = cacheWriterProvider;
    }

    /**
     * Each call builds a new task and calls get() on all four fields again.
     */
    @Override
    public ProfileLoadTask get() {
        return newInstance(
                contextProvider,
                sessionProvider,
                profileStoreProvider,
                cacheWriterProvider);
    }

    public static ProfileLoadTaskFactory create(a_2<ThreadExecutor> contextProvider,
                                                a_2<PostExecutionThread> sessionProvider,
                                                a_2<PhoneNumberApi> profileStoreProvider,
                                                a_2<AccountStore> cacheWriterProvider) {
        return new ProfileLoadTaskFactory(contextProvider, sessionProvider, profileStoreProvider, cacheWriterProvider);
    }

    /**
     * Returns a task with profileStore and cacheWriter still null; callers must inject both before
     * buildUseCaseSingle.
     */
    public static ProfileLoadTask create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new ProfileLoadTask(threadExecutor, postExecutionThread);
    }

    public static ProfileLoadTask newInstance(a_2<ThreadExecutor> contextProvider,
                                              a_2<PostExecutionThread> sessionProvider,
                                              a_2<PhoneNumberApi> profileStoreProvider,
                                              a_2<AccountStore> cacheWriterProvider) {
        // The constructor runs first, then field injection; the task is returned only after both
        // fields are set.
        ProfileLoadTask profileLoadTask = new ProfileLoadTask(contextProvider.get(), sessionProvider.get());
        ProfileLoadTaskInjector.injectProfileStore(profileLoadTask, profileStoreProvider.get());
        ProfileLoadTaskInjector.injectCacheWriter(profileLoadTask, cacheWriterProvider.get());
        return profileLoadTask;
    }
}
