package com.quaneto.common.app.games.view.game_details;

import com.quaneto.app.analytics.CleverTapEventLogger;

import dagger.MembersInjector;

/**
 * Writes the injected logger into the package-visible preferences field of
 * StadiumZoneFilterActivity.
 */
public final class StadiumZoneFilterActivityMembersInjector implements MembersInjector<StadiumZoneFilterActivity> {

  public static void injectPreferences(StadiumZoneFilterActivity instance,
      CleverTapEventLogger preferences) {
    instance.preferences = preferences;
  }
}
