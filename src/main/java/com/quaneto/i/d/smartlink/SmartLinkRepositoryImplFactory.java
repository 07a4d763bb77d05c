package com.quaneto.i.d.smartlink;

import com.quaneto.i.network.ApiServiceProvider;

import e.c.b_2;

import h.a.a_2;

public final class SmartLinkRepositoryImplFactory implements b_2<SmartLinkRepositoryImpl> {
  private final a_2<ApiServiceProvider> restApiProvider;

  public SmartLinkRepositoryImplFactory(a_2<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static SmartLinkRepositoryImplFactory create(a_2<ApiServiceProvider> restApiProvider) {
    return new SmartLinkRepositoryImplFactory(restApiProvider);
  }

  /**
   * The provider is read on every call, so each get() builds a new repository.
   */
  public static SmartLinkRepositoryImpl newInstance(a_2<ApiServiceProvider> restApiProvider) {
    return new SmartLinkRepositoryImpl(restApiProvider.get());
  }

  @Override
  public SmartLinkRepositoryImpl get() {
    return newInstance(restApiProvider);
  }
}
