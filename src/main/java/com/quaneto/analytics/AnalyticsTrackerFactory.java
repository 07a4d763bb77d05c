/*
 * Provides AnalyticsTracker for Dagger, reading the context and tracking id from their providers
 * when get runs. Each get call builds a separate tracker, which repeats the Google Analytics setup
 * in its constructor.
 */
package com.quaneto.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<String> trackingIdProvider;

  public AnalyticsTrackerFactory(
      Provider<Context> contextProvider, Provider<String> trackingIdProvider) {
    this.contextProvider = contextProvider;
    this.trackingIdProvider = trackingIdProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return newInstance(contextProvider, trackingIdProvider);
  }

  public static AnalyticsTrackerFactory create(
      Provider<Context> contextProvider, Provider<String> trackingIdProvider) {
    return new AnalyticsTrackerFactory(contextProvider, trackingIdProvider);
  }

  public static AnalyticsTracker newInstance(
      Provider<Context> contextProvider, Provider<String> trackingIdProvider) {
    return new AnalyticsTracker(contextProvider.get(), trackingIdProvider.get());
  }
}
