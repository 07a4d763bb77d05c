/*
 * Produces a MessagesSource from a FakePushTokenSource and an FcmPushTokenSource by passing both
 * to AppModule.provideMessagesSource on each get call.
 */
package com.quaneto.di.provider;

import com.quaneto.app.push.FakePushTokenSource;
import com.quaneto.app.push.FcmPushTokenSource;
import com.quaneto.messages.model.MessagesSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hands the module both push token sources; the module picks the one to use.
 */
public final class MessagesSourceFactory implements Factory<MessagesSource> {
    private final AppModule module;
    /**
     * Asked for an instance on every get, first in argument order and so before the FCM source.
     */
    private final Provider<FakePushTokenSource> fakePushTokenSourceProvider;
    /**
     * Always resolved alongside the fake source on each get, regardless of what the module then
     * returns.
     */
    private final Provider<FcmPushTokenSource> fcmPushTokenSourceProvider;

    public MessagesSourceFactory(AppModule module, Provider<FakePushTokenSource> fakePushTokenSourceProvider, Provider<FcmPushTokenSource> fcmPushTokenSourceProvider) {
        this.module = module;
        this.fakePushTokenSourceProvider = fakePushTokenSourceProvider;
        this.fcmPushTokenSourceProvider = fcmPushTokenSourceProvider;
    }

    public static MessagesSourceFactory create(AppModule module, Provider<FakePushTokenSource> fakePushTokenSourceProvider, Provider<FcmPushTokenSource> fcmPushTokenSourceProvider) {
        return new MessagesSourceFactory(module, fakePushTokenSourceProvider, fcmPushTokenSourceProvider);
    }

    public static MessagesSource proxyProvide(AppModule module, FakePushTokenSource fakePushTokenSource, FcmPushTokenSource fcmPushTokenSource) {
        // Only the module's result is checked: a null return throws a NullPointerException with
        // this message, while the two sources passed in are not checked here.
        return Preconditions.checkNotNull(module.provideMessagesSource(fakePushTokenSource, fcmPushTokenSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MessagesSource get() {
        return proxyProvide(module, fakePushTokenSourceProvider.get(), fcmPushTokenSourceProvider.get());
    }
}
