package com.quaneto.api.common.connection;

import com.quaneto.network.connectivity.Connectivity;

import e.c.b_2;

import g.b.q;

import h.a.a_2;

public final class ConnectionStatusRepositoryFactory implements b_2<ConnectionStatusRepositoryImpl> {
  private final a_2<q<Connectivity>> connectionStatusObservableProvider;

  public ConnectionStatusRepositoryFactory(a_2<q<Connectivity>> connectionStatusObservableProvider) {
    this.connectionStatusObservableProvider = connectionStatusObservableProvider;
  }

  @Override public ConnectionStatusRepositoryImpl get() {
    return newInstance(connectionStatusObservableProvider);
  }

  public static ConnectionStatusRepositoryFactory create(a_2<q<Connectivity>> connectionStatusObservableProvider) {
    return new ConnectionStatusRepositoryFactory(connectionStatusObservableProvider);
  }

  /**
   * Reads the provider once, while building; the repository keeps that one observable.
   */
  public static ConnectionStatusRepositoryImpl newInstance(a_2<q<Connectivity>> connectionStatusObservableProvider) {
    final ConnectionStatusRepositoryImpl connectionStatusRepositoryImpl = new ConnectionStatusRepositoryImpl();
    ConnectionStatusRepositoryInjector.injectConnectionStatusObservable(connectionStatusRepositoryImpl, connectionStatusObservableProvider.get());
    return connectionStatusRepositoryImpl;
  }
}
