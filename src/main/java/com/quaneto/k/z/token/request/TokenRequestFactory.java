package com.quaneto.k.z.token.request;

import com.quaneto.k.z.token.TokenProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

import h.a.a_2;

public final class TokenRequestFactory implements b_2<TokenRequest> {
  private final a_2<TokenProvider> providerProvider;

  private final a_2<ThreadExecutor> contextProvider;

  private final a_2<PostExecutionThread> schedulersProvider;

  public TokenRequestFactory(
      a_2<TokenProvider> providerProvider,
      a_2<ThreadExecutor> contextProvider,
      a_2<PostExecutionThread> schedulersProvider) {
    this.providerProvider = providerProvider;
    this.contextProvider = contextProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Creates a new request on every call, reading all three providers at that moment.
   */
  @Override
  public TokenRequest get() {
    return newInstance(providerProvider, contextProvider, schedulersProvider);
  }

  public static TokenRequestFactory create(
      a_2<TokenProvider> providerProvider,
      a_2<ThreadExecutor> contextProvider,
      a_2<PostExecutionThread> schedulersProvider) {
    return new TokenRequestFactory(providerProvider, contextProvider, schedulersProvider);
  }

  /**
   * The providers' get() calls run left to right: token provider, then executor, then
   * post-execution thread.
   */
  public static TokenRequest newInstance(
      a_2<TokenProvider> providerProvider,
      a_2<ThreadExecutor> contextProvider,
      a_2<PostExecutionThread> schedulersProvider) {
    return new TokenRequest(
        providerProvider.get(), contextProvider.get(), schedulersProvider.get());
  }
}
