package com.quaneto.data.userprofile;

import com.quaneto.logging.Logger;

import e.c.b_2;

import h.a.a_2;

/**
 * Builds a new repository per get(); its only dependency, the logger, comes through field
 * injection.
 */
public final class SampleProfileRepositoryFactory implements b_2<SampleProfileRepository> {

  private final a_2<Logger> loggerProvider;

  public SampleProfileRepositoryFactory(a_2<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static SampleProfileRepositoryFactory create(a_2<Logger> loggerProvider) {
    return new SampleProfileRepositoryFactory(loggerProvider);
  }

  /**
   * Provides a newly created instance of {@link SampleProfileRepository}.
   */
  public static SampleProfileRepository newInstance(a_2<Logger> loggerProvider) {
    SampleProfileRepository result = new SampleProfileRepository();
    // Must follow construction; the no-argument constructor leaves logger null and the logging
    // methods would throw.
    SampleProfileRepositoryMembersInjector.injectLogger(result, loggerProvider.get());
    return result;
  }

  @Override
  public SampleProfileRepository get() {
    return newInstance(loggerProvider);
  }
}
