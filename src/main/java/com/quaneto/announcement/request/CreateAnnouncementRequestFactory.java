/*
 * Dagger factory that builds CreateAnnouncementRequest instances from three providers. get
 * delegates to newInstance, which resolves each provider and calls the request constructor, so
 * each get yields a new request built from whatever API, executor and post-execution thread the
 * providers supply at that moment. The static create builds the factory itself with a chosen type
 * parameter.
 */
package com.quaneto.announcement.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.model.Entity;
import com.quaneto.announcement.AnnouncementApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CreateAnnouncementRequestFactory<T extends Entity> implements Factory<CreateAnnouncementRequest<T>> {
    private final Provider<AnnouncementApi> apiProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CreateAnnouncementRequestFactory(
            Provider<AnnouncementApi> apiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.apiProvider = apiProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public CreateAnnouncementRequest<T> get() {
        // Hands over the providers themselves, not their values; newInstance resolves them.
        return newInstance(apiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    public static <T extends Entity> CreateAnnouncementRequestFactory<T> create(Provider<AnnouncementApi> apiProvider, Provider<ThreadExecutor> threadExecutorProvider,
                                                                                Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new CreateAnnouncementRequestFactory<T>(apiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Unlike FileUploadRequestFactory.newInstance, this takes Providers rather than resolved
     * values and calls each provider's get once per request built.
     */
    public static <T extends Entity> CreateAnnouncementRequest<T> newInstance(
            Provider<AnnouncementApi> api, Provider<ThreadExecutor> threadExecutor, Provider<PostExecutionThread> postExecutionThread) {
        return new CreateAnnouncementRequest<T>(api.get(), threadExecutor.get(), postExecutionThread.get());
    }
}
