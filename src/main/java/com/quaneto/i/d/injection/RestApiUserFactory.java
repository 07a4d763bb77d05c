/*
 * Builds RestApiUser objects for the injection graph. The constructor keeps a provider, and each
 * get call creates a new instance and fills its restApi field through the members injector.
 */
package com.quaneto.i.d.injection;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RestApiUserFactory implements Factory<RestApiUser> {
  private final Provider<ApiServiceProvider> restApiProvider;

  public RestApiUserFactory(Provider<ApiServiceProvider> restApiProvider) {
      this.restApiProvider = restApiProvider;
  }

  @Override
  public RestApiUser get() {
      return newInstance(restApiProvider);
  }

  public static RestApiUserFactory create(Provider<ApiServiceProvider> restApiProvider) {
      return new RestApiUserFactory(restApiProvider);
  }

  public static RestApiUser newInstance(Provider<ApiServiceProvider> restApiProvider) {
    RestApiUser instance = new RestApiUser();
    // The field is set after construction because RestApiUser has no constructor that takes the
    // service, so each newInstance call makes its own provider.get() call.
    RestApiUserMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }
}
