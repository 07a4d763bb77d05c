package com.quaneto.language.loader;

import com.quaneto.language.LanguageRepository;

import e.b_2;

public final class CurrentLanguageLoaderMembersInjector implements b_2<CurrentLanguageLoader> {
  public static void injectRepository(CurrentLanguageLoader instance,
      LanguageRepository repository) {
    instance.repository = repository;
  }

  /**
   * This tag is used only as the fallback when the repository call fails.
   */
  public static void injectLanguageTag(CurrentLanguageLoader instance, String languageTag) {
    instance.languageTag = languageTag;
  }
}
