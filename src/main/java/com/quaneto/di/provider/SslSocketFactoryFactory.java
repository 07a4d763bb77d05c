/*
 * Exposes the result of NetworkMonitor.sslSocketFactoryProvider() as a Dagger binding, with get()
 * routing through proxyProvide to provideValue on the stored monitor.
 */
package com.quaneto.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.net.ssl.SSLSocketFactory;

/**
 * Yields whatever sslSocketFactoryProvider() returns, typed as Optional over SSLSocketFactory.
 */
public final class SslSocketFactoryFactory implements Factory<com.annimon.stream.Optional<SSLSocketFactory>> {
    private final NetworkMonitor component;

    public SslSocketFactoryFactory(NetworkMonitor networkMonitor) {
        this.component = networkMonitor;
    }

    public static SslSocketFactoryFactory create(NetworkMonitor networkMonitor) {
        return new SslSocketFactoryFactory(networkMonitor);
    }

    public static com.annimon.stream.Optional<SSLSocketFactory> proxyProvide(NetworkMonitor networkMonitor) {
        return provideValue(networkMonitor);
    }

    public static com.annimon.stream.Optional<SSLSocketFactory> provideValue(NetworkMonitor networkMonitor) {
        // The check applies to the Optional reference only: an empty Optional passes and is
        // returned, while a null Optional throws NullPointerException with this message.
        return Preconditions.checkNotNull(networkMonitor.sslSocketFactoryProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public com.annimon.stream.Optional<SSLSocketFactory> get() {
        // sslSocketFactoryProvider() is called again on each get(); this factory stores nothing
        // but the NetworkMonitor.
        return proxyProvide(this.component);
    }
}
