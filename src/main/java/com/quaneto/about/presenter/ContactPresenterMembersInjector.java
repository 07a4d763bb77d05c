/*
 * Fills ContactPresenter's package-private request and mapper fields. injectMembers pulls a value
 * from each stored provider, while the static injectors take values directly and are what the
 * factory calls right after construction.
 */
package com.quaneto.about.presenter;

import com.quaneto.organization.request.OrganizationRequest;
import com.quaneto.contact.ContactDetailsMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactPresenterMembersInjector implements MembersInjector<ContactPresenter> {
  @Override
  public void injectMembers(ContactPresenter instance) {
    // Providers are resolved at call time, so each call can hand the presenter new instances if
    // the providers make them.
    injectUseCase(instance, useCaseProvider.get());
    injectMapper(instance, mapperProvider.get());
  }

  private final Provider<OrganizationRequest> useCaseProvider;

  private final Provider<ContactDetailsMapper> mapperProvider;

  public ContactPresenterMembersInjector(
      Provider<OrganizationRequest> useCaseProvider,
      Provider<ContactDetailsMapper> mapperProvider) {
    this.useCaseProvider = useCaseProvider;
    this.mapperProvider = mapperProvider;
  }

  public static void injectUseCase(ContactPresenter instance, OrganizationRequest useCase) {
    instance.useCase = useCase;
  }

  public static void injectMapper(ContactPresenter instance, ContactDetailsMapper mapper) {
    instance.mapper = mapper;
  }
}
