/*
 * Provides ContactDetailsMapper for Dagger, whose constructor is package-private. Each get call
 * builds a new mapper from the context the provider returns at that moment; create only stores the
 * provider.
 */
package com.quaneto.contact;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactDetailsMapperFactory implements Factory<ContactDetailsMapper> {
  private final Provider<Context> contextProvider;

  public ContactDetailsMapperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactDetailsMapper get() {
    return newInstance(contextProvider);
  }

  public static ContactDetailsMapperFactory create(Provider<Context> contextProvider) {
    return new ContactDetailsMapperFactory(contextProvider);
  }

  public static ContactDetailsMapper newInstance(Provider<Context> contextProvider) {
    return new ContactDetailsMapper(contextProvider.get());
  }
}
