/*
 * Exposes NetworkMonitor's connectivity stream as an injectable Observable of Connectivity. get()
 * simply forwards to the monitor and takes no other dependencies.
 */
package com.quaneto.di.provider;

import com.quaneto.network.connectivity.Connectivity;

import dagger.internal.Preconditions;

public final class ConnectivityStreamFactory implements dagger.internal.Factory<io.reactivex.Observable<Connectivity>> {
  private final NetworkMonitor monitor;

  public ConnectivityStreamFactory(NetworkMonitor monitor) {
    this.monitor = monitor;
  }

  @Override
  public io.reactivex.Observable<Connectivity> get() {
    return proxyProvide(monitor);
  }

  public static ConnectivityStreamFactory create(NetworkMonitor monitor) {
    return new ConnectivityStreamFactory(monitor);
  }

  public static io.reactivex.Observable<Connectivity> proxyProvide(NetworkMonitor instance) {
    return provideStream(instance);
  }

  public static io.reactivex.Observable<Connectivity> provideStream(NetworkMonitor instance) {
    // The NetworkMonitor shown returns its one BehaviorSubject here. Every get() therefore yields
    // the same stream, and a new subscriber first receives the latest Connectivity value.
    return Preconditions.checkNotNull(instance.connectivityStream(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
