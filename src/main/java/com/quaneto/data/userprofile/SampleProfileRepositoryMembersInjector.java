/*
 * Sets the logger field of SampleProfileRepository in one of two ways: the factory calls the
 * static injectLogger with an explicit value, and injectMembers takes it from the stored provider,
 * querying that provider on every call.
 */
package com.quaneto.data.userprofile;

import com.quaneto.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SampleProfileRepositoryMembersInjector implements MembersInjector<SampleProfileRepository> {

  private Provider<Logger> loggerProvider;

  public static void injectLogger(SampleProfileRepository instance, Logger logger) {
    instance.logger = logger;
  }

  public SampleProfileRepositoryMembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(SampleProfileRepository instance) {
    injectLogger(instance, loggerProvider.get());
  }
}
