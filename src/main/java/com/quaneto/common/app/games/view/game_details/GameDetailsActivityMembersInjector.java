/*
 * Fills the two injected fields of a GameDetailsActivity, the entity loader and the event logger,
 * by taking one instance from each provider and assigning it straight to the package-visible
 * field. injectMembers runs both static setters in a fixed order, and each setter can also be
 * called on its own.
 */
package com.quaneto.common.app.games.view.game_details;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.query.entity.KeyedEntityLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GameDetailsActivityMembersInjector implements MembersInjector<GameDetailsActivity> {
  private final Provider<KeyedEntityLoader> gameLoaderProvider;
  private final Provider<CleverTapEventLogger> eventTrackerProvider;

  public GameDetailsActivityMembersInjector(Provider<KeyedEntityLoader> gameLoaderProvider, Provider<CleverTapEventLogger> eventTrackerProvider) {
    this.gameLoaderProvider = gameLoaderProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public void injectMembers(GameDetailsActivity instance) {
    // Each get() asks the provider again, so whether this loader is shared with other screens
    // depends on how the provider is bound.
    injectGameLoader(instance, gameLoaderProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
  }


  public static void injectGameLoader(GameDetailsActivity instance, KeyedEntityLoader gameLoader) {
    instance.gameLoader = gameLoader;
  }

  public static void injectEventTracker(GameDetailsActivity instance, CleverTapEventLogger eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
