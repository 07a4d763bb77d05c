package com.quaneto.app.feature.main.presenter;

import com.quaneto.app.feature.offer.repository.ReaderRepository;

import e.c.b_2;
import h.a.a_2;

/**
 * Builds MainStateMapper instances. Each get() makes a new mapper with a tab repository obtained
 * through get().
 */
public final class MainStateMapperFactory implements b_2<MainStateMapper> {
  private final a_2<ReaderRepository> tabRepository;

  public MainStateMapperFactory(a_2<ReaderRepository> tabRepository) {
    this.tabRepository = tabRepository;
  }

  @Override
  public MainStateMapper get() {
    return newMainStateMapper(tabRepository);
  }

  public static MainStateMapperFactory create(a_2<ReaderRepository> tabRepository) {
    return new MainStateMapperFactory(tabRepository);
  }

  /**
   * The mapper is unusable until its tab repository is injected.
   */
  public static MainStateMapper newMainStateMapper(a_2<ReaderRepository> tabRepository) {
    MainStateMapper instance = new MainStateMapper();
    MainStateMapperInjector.injectTabRepository(instance, tabRepository.get());
    return instance;
  }
}
