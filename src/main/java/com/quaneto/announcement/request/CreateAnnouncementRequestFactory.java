package com.quaneto.announcement.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.model.Entity;
import com.quaneto.announcement.AnnouncementApi;

import e.c.b_2;
import h.a.a_2;

/**
 * Every get() builds a new CreateAnnouncementRequest, calling get() once on each of the three
 * providers.
 */
public final class CreateAnnouncementRequestFactory<T extends Entity> implements b_2<CreateAnnouncementRequest<T>> {
    private final a_2<AnnouncementApi> apiProvider;
    /**
     * contextProvider supplies the ThreadExecutor and configProvider the PostExecutionThread,
     * despite their names.
     */
    private final a_2<ThreadExecutor> contextProvider;
    private final a_2<PostExecutionThread> configProvider;

    public CreateAnnouncementRequestFactory(
            a_2<AnnouncementApi> apiProvider, a_2<ThreadExecutor> contextProvider, a_2<PostExecutionThread> configProvider) {
        this.apiProvider = apiProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public CreateAnnouncementRequest<T> get() {
        return newInstance(apiProvider, contextProvider, configProvider);
    }

    public static <T extends Entity> CreateAnnouncementRequestFactory<T> create(a_2<AnnouncementApi> apiProvider, a_2<ThreadExecutor> contextProvider,
                                                                                a_2<PostExecutionThread> configProvider) {
        return new CreateAnnouncementRequestFactory<T>(apiProvider, contextProvider, configProvider);
    }

    /**
     * Argument order matches the CreateAnnouncementRequest constructor: api, thread executor, then
     * post-execution thread.
     */
    public static <T extends Entity> CreateAnnouncementRequest<T> newInstance(
            a_2<AnnouncementApi> api, a_2<ThreadExecutor> threadExecutor, a_2<PostExecutionThread> postExecutionThread) {
        return new CreateAnnouncementRequest<T>(api.get(), threadExecutor.get(), postExecutionThread.get());
    }
}
