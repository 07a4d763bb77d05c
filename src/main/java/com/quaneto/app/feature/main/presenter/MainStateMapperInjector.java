package com.quaneto.app.feature.main.presenter;

import com.quaneto.app.feature.offer.repository.ReaderRepository;

import e.b_2;

/**
 * Assigns the package-private tabRepository field on MainStateMapper.
 */
public final class MainStateMapperInjector implements b_2<MainStateMapper> {
  public static void injectTabRepository(MainStateMapper instance,
      ReaderRepository tabRepository) {
    instance.tabRepository = tabRepository;
  }
}
