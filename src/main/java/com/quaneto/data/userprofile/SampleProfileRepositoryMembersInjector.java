package com.quaneto.data.userprofile;

import com.quaneto.logging.Logger;

import e.b_2;

import h.a.a_2;

public final class SampleProfileRepositoryMembersInjector implements b_2<SampleProfileRepository> {

  private a_2<Logger> loggerProvider;

  /**
   * Writes the package-private field, so this class must stay in SampleProfileRepository's
   * package.
   */
  public static void injectLogger(SampleProfileRepository instance, Logger logger) {
    instance.logger = logger;
  }
}
