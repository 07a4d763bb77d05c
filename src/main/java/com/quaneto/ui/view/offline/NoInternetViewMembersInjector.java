/*
 * Sets the package-private connectivity field of a NoInternetView from a provider, which is asked
 * again at each injectMembers call. The field must be set before the view is attached, since
 * onAttachedToWindow and load subscribe to it. injectConnectivity sets a ready value directly.
 */
package com.quaneto.ui.view.offline;

import com.quaneto.api.common.connection.ConnectionStatusUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NoInternetViewMembersInjector implements MembersInjector<NoInternetView> {
  private final Provider<ConnectionStatusUseCase> connectivityProvider;

  public NoInternetViewMembersInjector(Provider<ConnectionStatusUseCase> connectivityProvider) {
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public void injectMembers(NoInternetView instance) {
    injectConnectivity(instance, connectivityProvider.get());
  }

  public static void injectConnectivity(NoInternetView instance,
                                        ConnectionStatusUseCase connectivity) {
    instance.connectivity = connectivity;
  }
}
