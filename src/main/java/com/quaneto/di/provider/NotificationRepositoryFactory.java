/*
 * Produces a NotificationRepository from a StubNotificationRepository and a
 * RemoteNotificationRepository by handing both to AppModule.provideNotificationRepository on every
 * get. Any choice between them happens inside the module; this factory only resolves the inputs
 * and null-checks the result.
 */
package com.quaneto.di.provider;

import com.quaneto.notification.data.RemoteNotificationRepository;
import com.quaneto.notification.data.StubNotificationRepository;
import com.quaneto.notification.model.NotificationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hands the module both notification repositories; the module picks the one to use.
 */
public final class NotificationRepositoryFactory implements Factory<NotificationRepository> {
    private final AppModule module;
    /**
     * Resolved first on each get, because Java evaluates the arguments of proxyProvide left to
     * right.
     */
    private final Provider<StubNotificationRepository> stubNotificationRepositoryProvider;
    /**
     * Resolved second, after the stub. Both repositories are always obtained before the module
     * method runs, whatever it then returns.
     */
    private final Provider<RemoteNotificationRepository> remoteNotificationRepositoryProvider;

    public NotificationRepositoryFactory(AppModule module, Provider<StubNotificationRepository> stubNotificationRepositoryProvider, Provider<RemoteNotificationRepository> remoteNotificationRepositoryProvider) {
        this.module = module;
        this.stubNotificationRepositoryProvider = stubNotificationRepositoryProvider;
        this.remoteNotificationRepositoryProvider = remoteNotificationRepositoryProvider;
    }

    public static NotificationRepositoryFactory create(AppModule module, Provider<StubNotificationRepository> stubNotificationRepositoryProvider, Provider<RemoteNotificationRepository> remoteNotificationRepositoryProvider) {
        return new NotificationRepositoryFactory(module, stubNotificationRepositoryProvider, remoteNotificationRepositoryProvider);
    }

    public static NotificationRepository proxyProvide(AppModule module, StubNotificationRepository stubNotificationRepository, RemoteNotificationRepository remoteNotificationRepository) {
        // Both repositories are passed in stub-then-remote order, matching
        // provideNotificationRepository's parameters. A null result throws a NullPointerException
        // with the message below.
        return Preconditions.checkNotNull(module.provideNotificationRepository(stubNotificationRepository, remoteNotificationRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The providers are called here rather than in the constructor, so each get can receive fresh
     * inputs, depending on how those providers are bound.
     */
    @Override
    public NotificationRepository get() {
        return proxyProvide(module, stubNotificationRepositoryProvider.get(), remoteNotificationRepositoryProvider.get());
    }
}
