/*
 * Fills ContactListPresenter's four package-private dependency fields from providers.
 * injectMembers takes one value from each provider per call and assigns the use case, converter,
 * location provider and logger in that order. The static inject methods can also be called one at
 * a time. The presenter's constructor sets none of these fields, so injection must run before any
 * load, location check or selection.
 */
package com.quaneto.authentication.paging.presenter;

import javax.inject.Provider;

import com.quaneto.authentication.paging.model.ItemConverter;
import com.quaneto.logging.Logger;
import com.quaneto.k.location.LocationProvider;
import com.quaneto.search.inject.SearchUseCase;

public final class ContactListPresenterInjector implements dagger.MembersInjector<ContactListPresenter>
{
  private final Provider<SearchUseCase> useCaseProvider;
  private final Provider<ItemConverter> converterProvider;
  private final Provider<LocationProvider> repositoryProvider;
  private final Provider<Logger> loggerProvider;

  public ContactListPresenterInjector(Provider<SearchUseCase> useCaseProvider, Provider<ItemConverter> converterProvider, Provider<LocationProvider> repositoryProvider, Provider<Logger> loggerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.converterProvider = converterProvider;
    this.repositoryProvider = repositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Each call asks every provider again, so whether instances are shared depends on how the
   * providers are scoped.
   */
  @Override
  public void injectMembers(ContactListPresenter instance) {
    injectUseCase(instance, useCaseProvider.get());
    injectConverter(instance, converterProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectUseCase(ContactListPresenter instance, SearchUseCase useCase) {
    instance.useCase = useCase;
  }

  public static void injectConverter(ContactListPresenter instance, ItemConverter converter) {
    instance.converter = converter;
  }

  public static void injectRepository(ContactListPresenter instance, LocationProvider repository) {
    instance.repository = repository;
  }

  public static void injectLogger(ContactListPresenter instance, Logger logger) {
    instance.logger = logger;
  }
}
