package com.quaneto.language.loader;

import com.quaneto.language.LanguageRepository;

import e.b_2;

public final class SetLanguageLoaderMembersInjector implements b_2<SetLanguageLoader> {
  /**
   * Sets the package-private field directly; must share the loader's package.
   */
  public static void injectRepository(SetLanguageLoader instance, LanguageRepository repository) {
    instance.repository = repository;
  }
}
