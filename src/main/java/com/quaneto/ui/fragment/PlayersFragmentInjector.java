package com.quaneto.ui.fragment;

import com.quaneto.api.request.PlayerListRequest;

import e.b_2;

public final class PlayersFragmentInjector implements b_2<PlayersFragment> {
  public static void injectPlayersService(PlayersFragment instance, PlayerListRequest playersService) {
    instance.playersService = (playersService);
  }
}
