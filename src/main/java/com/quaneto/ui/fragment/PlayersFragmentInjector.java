/*
 * Dagger members injector that places a provider-supplied PlayerListRequest into PlayersFragment's
 * package-private playersService field, which loadPlayers uses for its request.
 */
package com.quaneto.ui.fragment;

import com.quaneto.api.request.PlayerListRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlayersFragmentInjector implements MembersInjector<PlayersFragment> {
  private final Provider<PlayerListRequest> playersServiceProvider;

  public PlayersFragmentInjector(Provider<PlayerListRequest> playersServiceProvider) {
    this.playersServiceProvider = playersServiceProvider;
  }

  @Override
  public void injectMembers(PlayersFragment instance) {
    // Asks the provider on each injection; whether that gives a new instance depends on the
    // provider.
    injectPlayersService(instance, playersServiceProvider.get());
  }

  public static void injectPlayersService(PlayersFragment instance, PlayerListRequest playersService) {
    instance.playersService = (playersService);
  }
}
