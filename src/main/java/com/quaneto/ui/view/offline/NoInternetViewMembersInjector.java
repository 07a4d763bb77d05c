package com.quaneto.ui.view.offline;

import com.quaneto.api.common.connection.ConnectionStatusUseCase;

import e.b_2;

public final class NoInternetViewMembersInjector implements b_2<NoInternetView> {
  /**
   * Assigns the field directly, so connectivity stays null until this has run.
   */
  public static void injectConnectivity(NoInternetView instance,
                                        ConnectionStatusUseCase connectivity) {
    instance.connectivity = connectivity;
  }
}
