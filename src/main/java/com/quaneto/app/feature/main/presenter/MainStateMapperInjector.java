/*
 * Sets MainStateMapper's package-private tabRepository in one of two ways: directly, through the
 * static method that MainStateMapperFactory uses, or through injectMembers, which takes the value
 * from a stored provider and sets it on an existing mapper.
 */
package com.quaneto.app.feature.main.presenter;

import javax.inject.Provider;

import com.quaneto.app.feature.offer.repository.ReaderRepository;

import dagger.MembersInjector;

public final class MainStateMapperInjector implements MembersInjector<MainStateMapper> {
  public static void injectTabRepository(MainStateMapper instance,
      ReaderRepository tabRepository) {
    instance.tabRepository = tabRepository;
  }

  private final Provider<ReaderRepository> tabRepositoryProvider;

  public MainStateMapperInjector(Provider<ReaderRepository> tabRepositoryProvider) {
    this.tabRepositoryProvider = tabRepositoryProvider;
  }

  @Override
  public void injectMembers(MainStateMapper instance) {
    // Each call fetches from the provider again and overwrites the current repository.
    injectTabRepository(instance, tabRepositoryProvider.get());
  }
}
