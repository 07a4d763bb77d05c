/*
 * Assigns restApi on an existing PaymentRepositoryImpl, either through the static injectRestApi
 * used by the factory or through injectMembers.
 */
package com.quaneto.i.d.payment;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentRepositoryImplMembersInjector implements MembersInjector<PaymentRepositoryImpl> {
  private Provider<ApiServiceProvider> restApiProvider;

  /**
   * Writes the package-private field directly, so this class must share the repository's package.
   */
  public static void injectRestApi(PaymentRepositoryImpl instance, ApiServiceProvider restApi) {
    instance.restApi = restApi;
  }

  @Override
  public void injectMembers(PaymentRepositoryImpl instance) {
    injectRestApi(instance, restApiProvider.get());
  }
}
