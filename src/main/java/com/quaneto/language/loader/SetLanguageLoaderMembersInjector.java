/*
 * Sets SetLanguageLoader's package-private repository, either directly through injectRepository or
 * from the stored provider in injectMembers; the private language tag is left untouched.
 */
package com.quaneto.language.loader;

import com.quaneto.language.LanguageRepository;

import dagger.MembersInjector;

public final class SetLanguageLoaderMembersInjector implements MembersInjector<SetLanguageLoader> {
  public static void injectRepository(SetLanguageLoader instance, LanguageRepository repository) {
    instance.repository = repository;
  }

  private final javax.inject.Provider<LanguageRepository> repositoryProvider;

  public SetLanguageLoaderMembersInjector(javax.inject.Provider<LanguageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Draws a fresh repository from the provider on each call.
   */
  @Override
  public void injectMembers(SetLanguageLoader instance) {
    injectRepository(instance, repositoryProvider.get());
  }
}
