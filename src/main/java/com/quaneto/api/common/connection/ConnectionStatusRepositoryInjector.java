package com.quaneto.api.common.connection;

import com.quaneto.network.connectivity.Connectivity;

import e.b_2;

import g.b.q;

import h.a.a_2;

public final class ConnectionStatusRepositoryInjector implements b_2<ConnectionStatusRepositoryImpl> {
  private a_2<q<Connectivity>> connectionStatusObservableProvider;

  /**
   * Writes the package-private field directly, replacing any earlier observable.
   */
  public static void injectConnectionStatusObservable(ConnectionStatusRepositoryImpl instance, q<Connectivity> connectionStatusObservable) {
    instance.connectionStatusObservable = connectionStatusObservable;
  }
}
