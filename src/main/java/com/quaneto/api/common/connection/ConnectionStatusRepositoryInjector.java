/*
 * Sets the connectivity stream on a ConnectionStatusRepositoryImpl. The static method, which the
 * factory also calls, takes the stream as a value, while injectMembers pulls a fresh one from the
 * held provider.
 */
package com.quaneto.api.common.connection;

import com.quaneto.network.connectivity.Connectivity;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class ConnectionStatusRepositoryInjector implements MembersInjector<ConnectionStatusRepositoryImpl> {
  private Provider<Observable<Connectivity>> connectionStatusObservableProvider;

  public static void injectConnectionStatusObservable(ConnectionStatusRepositoryImpl instance, Observable<Connectivity> connectionStatusObservable) {
    // Plain assignment with no null check, so a later call replaces any stream set earlier and
    // passing null clears it.
    instance.connectionStatusObservable = connectionStatusObservable;
  }

  public ConnectionStatusRepositoryInjector(Provider<Observable<Connectivity>> connectionStatusObservableProvider) {
    this.connectionStatusObservableProvider = connectionStatusObservableProvider;
  }

  @Override
  public void injectMembers(ConnectionStatusRepositoryImpl instance) {
    // The provider is queried again on every injection.
    injectConnectionStatusObservable(instance, connectionStatusObservableProvider.get());
  }
}
