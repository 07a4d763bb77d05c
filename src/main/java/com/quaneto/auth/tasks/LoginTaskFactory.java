/*
 * Builds LoginTask2 for Dagger from one provider per constructor argument, creating a new task on
 * every get call. The static create accepts already resolved values and forwards them unchanged.
 * Only constructor arguments are supplied here, so the logger field is still unset on the returned
 * task until LoginTaskInjector runs.
 */
package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.auth.AuthApi;
import com.quaneto.messages.model.MessagesSource;
import com.quaneto.model.profile.ProfileRepository;

import dagger.internal.Factory;

public final class LoginTaskFactory implements Factory<LoginTask2> {

    /**
     * Forwards the five values in the constructor's order without checks, so a null argument
     * reaches the task unchanged.
     */
    public static LoginTask2 create(AuthApi authApi, MessagesSource messagesSource,
                                    ProfileRepository profileRepository,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        return new LoginTask2(authApi, messagesSource, profileRepository, threadExecutor, postExecutionThread);
    }

    private final javax.inject.Provider<AuthApi> authApiProvider;

    private final javax.inject.Provider<MessagesSource> messagesSourceProvider;

    private final javax.inject.Provider<ProfileRepository> profileRepositoryProvider;

    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public LoginTaskFactory(javax.inject.Provider<AuthApi> authApiProvider, javax.inject.Provider<MessagesSource> messagesSourceProvider, javax.inject.Provider<ProfileRepository> profileRepositoryProvider, javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.authApiProvider = authApiProvider;
        this.messagesSourceProvider = messagesSourceProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public LoginTask2 get() {
        // Resolves each provider once per call, in constructor order, and the returned task has no
        // logger yet.
        return create(authApiProvider.get(), messagesSourceProvider.get(), profileRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
