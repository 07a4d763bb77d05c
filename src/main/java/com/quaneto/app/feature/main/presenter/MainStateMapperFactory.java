/*
 * Dagger factory that produces a new MainStateMapper on each get(). Its tabRepository is taken
 * from the provider at that moment and set through MainStateMapperInjector.
 */
package com.quaneto.app.feature.main.presenter;

import com.quaneto.app.feature.offer.repository.ReaderRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainStateMapperFactory implements Factory<MainStateMapper> {
  private final Provider<ReaderRepository> tabRepository;

  public MainStateMapperFactory(Provider<ReaderRepository> tabRepository) {
    this.tabRepository = tabRepository;
  }

  @Override
  public MainStateMapper get() {
    return newMainStateMapper(tabRepository);
  }

  public static MainStateMapperFactory create(Provider<ReaderRepository> tabRepository) {
    return new MainStateMapperFactory(tabRepository);
  }

  /**
   * The provider is queried once for each mapper built, and the mapper keeps that repository until
   * it is injected again.
   */
  public static MainStateMapper newMainStateMapper(Provider<ReaderRepository> tabRepository) {
    MainStateMapper instance = new MainStateMapper();
    MainStateMapperInjector.injectTabRepository(instance, tabRepository.get());
    return instance;
  }
}
