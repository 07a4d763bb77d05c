/*
 * Builds ConnectionStatusRepositoryImpl instances for dependency injection. newInstance constructs
 * the repository with its no-argument constructor, then fills in its connectivity stream through
 * ConnectionStatusRepositoryInjector.
 */
package com.quaneto.api.common.connection;

import com.quaneto.network.connectivity.Connectivity;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class ConnectionStatusRepositoryFactory implements Factory<ConnectionStatusRepositoryImpl> {
  private final Provider<Observable<Connectivity>> connectionStatusObservableProvider;

  public ConnectionStatusRepositoryFactory(Provider<Observable<Connectivity>> connectionStatusObservableProvider) {
    this.connectionStatusObservableProvider = connectionStatusObservableProvider;
  }

  @Override public ConnectionStatusRepositoryImpl get() {
    // Each call builds a new repository and asks the provider for the stream again, so whether
    // repeated calls share one Observable depends on that provider.
    return newInstance(connectionStatusObservableProvider);
  }

  public static ConnectionStatusRepositoryFactory create(Provider<Observable<Connectivity>> connectionStatusObservableProvider) {
    return new ConnectionStatusRepositoryFactory(connectionStatusObservableProvider);
  }

  public static ConnectionStatusRepositoryImpl newInstance(Provider<Observable<Connectivity>> connectionStatusObservableProvider) {
    final ConnectionStatusRepositoryImpl connectionStatusRepositoryImpl = new ConnectionStatusRepositoryImpl();
    // Injection happens after construction, and until it does, provide() on the new instance
    // returns null.
    ConnectionStatusRepositoryInjector.injectConnectionStatusObservable(connectionStatusRepositoryImpl, connectionStatusObservableProvider.get());
    return connectionStatusRepositoryImpl;
  }
}
