package com.quaneto.i.d.payment;

import com.quaneto.i.network.ApiServiceProvider;

import e.MembersInjector;

import h.a.Provider;

public final class PaymentRepositoryImplMembersInjector implements MembersInjector<PaymentRepositoryImpl> {
  private Provider<ApiServiceProvider> restApiProvider;

  /**
   * Package-private field write; it must run before any repository method touches restApi.
   */
  public static void injectRestApi(PaymentRepositoryImpl instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }
}
