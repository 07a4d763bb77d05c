/*
 * Sets the ConnectivityProvider whose provide() stream a ConnectionStatusUseCase returns from
 * buildUseCaseObservable. The static method serves the factory, and injectMembers pulls a fresh
 * value from the held provider.
 */
package com.quaneto.api.common.connection;

import com.quaneto.network.connectivity.ConnectivityProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectionStatusUseCaseInjector implements MembersInjector<ConnectionStatusUseCase> {
  private Provider<ConnectivityProvider> connectionStatusRepositoryProvider;

  public static void injectConnectionStatusRepository(ConnectionStatusUseCase instance, ConnectivityProvider connectionStatusRepository) {
    // Plain field assignment, so a later call replaces the repository set earlier.
    instance.connectionStatusRepository = connectionStatusRepository;
  }

  public ConnectionStatusUseCaseInjector(Provider<ConnectivityProvider> connectionStatusRepositoryProvider) {
    this.connectionStatusRepositoryProvider = connectionStatusRepositoryProvider;
  }

  @Override
  public void injectMembers(ConnectionStatusUseCase instance) {
    injectConnectionStatusRepository(instance, connectionStatusRepositoryProvider.get());
  }
}
