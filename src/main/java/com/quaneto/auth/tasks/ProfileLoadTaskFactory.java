/*
 * Builds fully wired ProfileLoadTask instances. get delegates to newInstance, which resolves all
 * four providers, constructs the task with the two executors, then sets profileStore and
 * cacheWriter through ProfileLoadTaskInjector, so the returned task needs no separate injection
 * step. The two static create overloads differ: one returns a new factory, the other returns a
 * bare task whose two fields are still null.
 */
package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.model3.PhoneNumberApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileLoadTaskFactory implements Factory<ProfileLoadTask> {

    /**
     * The first two providers feed the task constructor, and the last two feed the fields assigned
     * after construction.
     */
    private final Provider<ThreadExecutor> contextProvider;

    private final Provider<PostExecutionThread> sessionProvider;

    private final Provider<PhoneNumberApi> profileStoreProvider;

    private final Provider<AccountStore> cacheWriterProvider;

    public ProfileLoadTaskFactory(Provider<ThreadExecutor> contextProvider,
                                  Provider<PostExecutionThread> sessionProvider,
                                  Provider<PhoneNumberApi> profileStoreProvider,
                                  Provider<AccountStore> cacheWriterProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.cacheWriterProvider = cacheWriterProvider;
    }

    @Override
    public ProfileLoadTask get() {
        // The providers are passed rather than their values, so every get call resolves them again
        // and builds a new task.
        return newInstance(
                contextProvider,
                sessionProvider,
                profileStoreProvider,
                cacheWriterProvider);
    }

    public static ProfileLoadTaskFactory create(Provider<ThreadExecutor> contextProvider,
                                                Provider<PostExecutionThread> sessionProvider,
                                                Provider<PhoneNumberApi> profileStoreProvider,
                                                Provider<AccountStore> cacheWriterProvider) {
        return new ProfileLoadTaskFactory(contextProvider, sessionProvider, profileStoreProvider, cacheWriterProvider);
    }

    /**
     * Constructor-only path: profileStore and cacheWriter stay null, so buildUseCaseSingle cannot
     * run on this result until both are injected.
     */
    public static ProfileLoadTask create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new ProfileLoadTask(threadExecutor, postExecutionThread);
    }

    public static ProfileLoadTask newInstance(Provider<ThreadExecutor> contextProvider,
                                              Provider<PostExecutionThread> sessionProvider,
                                              Provider<PhoneNumberApi> profileStoreProvider,
                                              Provider<AccountStore> cacheWriterProvider) {
        // The fields are set after construction because the constructor takes only the executors,
        // and the task is returned only after both assignments.
        ProfileLoadTask profileLoadTask = new ProfileLoadTask(contextProvider.get(), sessionProvider.get());
        ProfileLoadTaskInjector.injectProfileStore(profileLoadTask, profileStoreProvider.get());
        ProfileLoadTaskInjector.injectCacheWriter(profileLoadTask, cacheWriterProvider.get());
        return profileLoadTask;
    }
}
