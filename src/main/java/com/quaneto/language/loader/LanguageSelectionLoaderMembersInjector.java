package com.quaneto.language.loader;

import com.quaneto.language.LanguageRepository;

import e.b_2;

public final class LanguageSelectionLoaderMembersInjector implements b_2<LanguageSelectionLoader> {
  /**
   * Writes package-private fields directly, so this class must stay in the loader's package.
   */
  public static void injectRepository(LanguageSelectionLoader instance,
      LanguageRepository repository) {
    instance.repository = repository;
  }

  public static void injectCurrentLoader(LanguageSelectionLoader instance,
      CurrentLanguageLoader currentLoader) {
    instance.currentLoader = currentLoader;
  }
}
