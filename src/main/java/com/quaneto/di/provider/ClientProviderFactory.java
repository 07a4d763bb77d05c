/*
 * Supplies an Optional DebugUrlInterceptor: the provider's interceptor is handed to
 * NetworkMonitor.wrapInterceptor, and the Optional that comes back is returned.
 */
package com.quaneto.di.provider;

import com.quaneto.data.network.debug.DebugUrlInterceptor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientProviderFactory implements dagger.internal.Factory<com.annimon.stream.Optional<DebugUrlInterceptor>> {
  private final NetworkMonitor monitor;

  private final Provider<DebugUrlInterceptor> provider;

  public ClientProviderFactory(NetworkMonitor monitor,
      Provider<DebugUrlInterceptor> provider) {
    this.monitor = monitor;
    this.provider = provider;
  }

  @Override
  public com.annimon.stream.Optional<DebugUrlInterceptor> get() {
    return proxyProvide(monitor, provider);
  }

  public static ClientProviderFactory create(NetworkMonitor monitor,
      Provider<DebugUrlInterceptor> provider) {
    return new ClientProviderFactory(monitor, provider);
  }

  public static com.annimon.stream.Optional<DebugUrlInterceptor> proxyProvide(NetworkMonitor instance,
      Provider<DebugUrlInterceptor> provider) {
    // This repeats the body of provideClientProvider rather than calling it, so a change to one
    // must be copied to the other. The provider is asked before wrapInterceptor runs.
    // NetworkMonitor's own wrapInterceptor ignores its argument and returns an empty Optional,
    // which passes the null check.
    return Preconditions.checkNotNull(instance.wrapInterceptor(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static com.annimon.stream.Optional<DebugUrlInterceptor> provideClientProvider(NetworkMonitor instance,
      DebugUrlInterceptor delegate) {
    // A null from wrapInterceptor throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.wrapInterceptor(delegate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
