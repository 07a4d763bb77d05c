package com.quaneto.authentication.paging.presenter;

import com.quaneto.authentication.paging.model.ItemConverter;
import com.quaneto.logging.Logger;
import com.quaneto.k.location.LocationProvider;
import com.quaneto.search.inject.SearchUseCase;

/**
 * Writes the presenter's package-private fields. All four must be set before any load or
 * selection, since those paths use them without checks.
 */
public final class ContactListPresenterInjector implements dagger.MembersInjector<ContactListPresenter>
{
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
