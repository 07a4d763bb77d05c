/*
 * Dagger factory for TokenRequest. create wraps three providers, get passes them to newInstance,
 * and newInstance resolves each one once to call the protected constructor, which it can reach
 * because it shares the package.
 */
package com.quaneto.k.z.token.request;

import com.quaneto.k.z.token.TokenProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenRequestFactory implements Factory<TokenRequest> {
  /**
   * Supplies the TokenProvider handed to each new request.
   */
  private final Provider<TokenProvider> providerProvider;

  private final Provider<ThreadExecutor> contextProvider;

  private final Provider<PostExecutionThread> schedulersProvider;

  public TokenRequestFactory(
      Provider<TokenProvider> providerProvider,
      Provider<ThreadExecutor> contextProvider,
      Provider<PostExecutionThread> schedulersProvider) {
    this.providerProvider = providerProvider;
    this.contextProvider = contextProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public TokenRequest get() {
    // No caching: every get builds a new TokenRequest and queries all three providers again.
    return newInstance(providerProvider, contextProvider, schedulersProvider);
  }

  public static TokenRequestFactory create(
      Provider<TokenProvider> providerProvider,
      Provider<ThreadExecutor> contextProvider,
      Provider<PostExecutionThread> schedulersProvider) {
    return new TokenRequestFactory(providerProvider, contextProvider, schedulersProvider);
  }

  public static TokenRequest newInstance(
      Provider<TokenProvider> providerProvider,
      Provider<ThreadExecutor> contextProvider,
      Provider<PostExecutionThread> schedulersProvider) {
    // Providers are resolved in argument order: token provider, executor, then post-execution
    // thread.
    return new TokenRequest(
        providerProvider.get(), contextProvider.get(), schedulersProvider.get());
  }
}
