package com.quaneto.announcement.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.model.Entity;
import com.quaneto.announcement.AnnouncementApi;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a new CreateAnnouncementRequest, calling get() once on each of the three
 * providers.
 */
public final class CreateAnnouncementRequestFactory<T extends Entity> implements Factory<CreateAnnouncementRequest<T>> {
    private final Provider<AnnouncementApi> apiProvider;
    /**
     * contextProvider supplies the ThreadExecutor and configProvider the PostExecutionThread,
     * despite their names.
     */
    private final Provider<ThreadExecutor> contextProvider;
    private final Provider<PostExecutionThread> configProvider;

    public CreateAnnouncementRequestFactory(
            Provider<AnnouncementApi> apiProvider, Provider<ThreadExecutor> contextProvider, Provider<PostExecutionThread> configProvider) {
        this.apiProvider = apiProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public CreateAnnouncementRequest<T> get() {
        return newInstance(apiProvider, contextProvider, configProvider);
    }

    public static <T extends Entity> CreateAnnouncementRequestFactory<T> create(Provider<AnnouncementApi> apiProvider, Provider<ThreadExecutor> contextProvider,
                                                                                Provider<PostExecutionThread> configProvider) {
        return new CreateAnnouncementRequestFactory<T>(apiProvider, contextProvider, configProvider);
    }

    /**
     * Argument order matches the CreateAnnouncementRequest constructor: api, thread executor, then
     * post-execution thread.
     */
    public static <T extends Entity> CreateAnnouncementRequest<T> newInstance(
            Provider<AnnouncementApi> api, Provider<ThreadExecutor> threadExecutor, Provider<PostExecutionThread> postExecutionThread) {
        return new CreateAnnouncementRequest<T>(api.get(), threadExecutor.get(), postExecutionThread.get());
    }
}
