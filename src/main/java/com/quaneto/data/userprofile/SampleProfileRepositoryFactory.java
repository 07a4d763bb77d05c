/*
 * Dagger factory for SampleProfileRepository: it calls the package-private no-arg constructor,
 * then injects logger, so each get() returns a new repository with its logger set.
 */
package com.quaneto.data.userprofile;

import com.quaneto.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SampleProfileRepositoryFactory implements Factory<SampleProfileRepository> {

  private final Provider<Logger> loggerProvider;

  public SampleProfileRepositoryFactory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static SampleProfileRepositoryFactory create(Provider<Logger> loggerProvider) {
    return new SampleProfileRepositoryFactory(loggerProvider);
  }

  /**
   * Provides a newly created instance of {@link SampleProfileRepository}.
   */
  public static SampleProfileRepository newInstance(Provider<Logger> loggerProvider) {
    SampleProfileRepository result = new SampleProfileRepository();
    // Without this injection the logging methods throw on their first call.
    SampleProfileRepositoryMembersInjector.injectLogger(result, loggerProvider.get());
    return result;
  }

  @Override
  public SampleProfileRepository get() {
    return newInstance(loggerProvider);
  }
}
