package com.quaneto.api.common.connection;

import com.quaneto.network.connectivity.ConnectivityProvider;

import e.b_2;

import h.a.a_2;

public final class ConnectionStatusUseCaseInjector implements b_2<ConnectionStatusUseCase> {
  private a_2<ConnectivityProvider> connectionStatusRepositoryProvider;

  /**
   * Overwrites the field each time it is called. It must run before the use case's observable is
   * built.
   */
  public static void injectConnectionStatusRepository(ConnectionStatusUseCase instance, ConnectivityProvider connectionStatusRepository) {
    instance.connectionStatusRepository = connectionStatusRepository;
  }
}
