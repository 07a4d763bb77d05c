/*
 * Assigns the event logger from its provider to the preferences field of a
 * StadiumZoneFilterActivity. injectMembers delegates to the static setter, which can also be
 * called directly when an instance is already at hand.
 */
package com.quaneto.common.app.games.view.game_details;

import com.quaneto.app.analytics.CleverTapEventLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StadiumZoneFilterActivityMembersInjector implements MembersInjector<StadiumZoneFilterActivity> {
  private final Provider<CleverTapEventLogger> preferencesProvider;

  public StadiumZoneFilterActivityMembersInjector(Provider<CleverTapEventLogger> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(StadiumZoneFilterActivity instance) {
    injectPreferences(instance, preferencesProvider.get());
  }


  public static void injectPreferences(StadiumZoneFilterActivity instance,
      CleverTapEventLogger preferences) {
    instance.preferences = preferences;
  }
}
