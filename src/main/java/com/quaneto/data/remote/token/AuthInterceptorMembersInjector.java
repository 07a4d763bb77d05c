/*
 * Sets AuthInterceptor's package-private sessionRepository field, either from a stored provider in
 * injectMembers or directly through the static method AuthInterceptorFactory uses.
 */
package com.quaneto.data.remote.token;

import com.quaneto.usecase.model.accountstore.AccountStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthInterceptorMembersInjector implements MembersInjector<AuthInterceptor> {
  private Provider<AccountStore> sessionRepositoryProvider;

  @Override
  public void injectMembers(AuthInterceptor instance) {
    // Overwrites any earlier value.
    instance.sessionRepository = sessionRepositoryProvider.get();
  }

  public static void injectSessionRepository(AuthInterceptor instance,
      AccountStore sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }
}
