/*
 * Builds ContactPresenter instances for Dagger: each get creates a new presenter and injects its
 * request and mapper fields, pulling one value from each provider per call. create and the
 * constructor only store the providers; nothing is resolved until get or newInstance runs.
 */
package com.quaneto.about.presenter;

import com.quaneto.organization.request.OrganizationRequest;
import com.quaneto.contact.ContactDetailsMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactPresenterFactory implements Factory<ContactPresenter> {
  private final Provider<OrganizationRequest> useCaseProvider;

  private final Provider<ContactDetailsMapper> mapperProvider;

  public ContactPresenterFactory(
      Provider<OrganizationRequest> useCaseProvider,
      Provider<ContactDetailsMapper> mapperProvider) {
    this.useCaseProvider = useCaseProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ContactPresenter get() {
    return newInstance(useCaseProvider, mapperProvider);
  }

  public static ContactPresenterFactory create(
      Provider<OrganizationRequest> useCaseProvider,
      Provider<ContactDetailsMapper> mapperProvider) {
    return new ContactPresenterFactory(useCaseProvider, mapperProvider);
  }

  /**
   * The presenter's constructor is package-private, so construction and field injection both
   * happen here in the same package, request first and mapper second.
   */
  public static ContactPresenter newInstance(
      Provider<OrganizationRequest> useCaseProvider,
      Provider<ContactDetailsMapper> mapperProvider) {
    ContactPresenter instance = new ContactPresenter();
    ContactPresenterMembersInjector.injectUseCase(instance, useCaseProvider.get());
    ContactPresenterMembersInjector.injectMapper(instance, mapperProvider.get());
    return instance;
  }
}
