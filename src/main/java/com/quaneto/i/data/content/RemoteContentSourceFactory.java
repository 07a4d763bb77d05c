package com.quaneto.i.data.content;

import com.quaneto.i.network.ApiServiceProvider;

public final class RemoteContentSourceFactory implements e.c.b_2<RemoteContentSource> {
  private final h.a.a_2<ApiServiceProvider> restApiProvider;

  public RemoteContentSourceFactory(h.a.a_2<ApiServiceProvider> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public RemoteContentSource get() {
    return provideInstance(restApiProvider);
  }

  public static RemoteContentSourceFactory create(h.a.a_2<ApiServiceProvider> restApiProvider) {
    return new RemoteContentSourceFactory(restApiProvider);
  }

  /**
   * Builds a new source and injects restApi before returning it. A source used before that
   * injection would dereference a null restApi.
   */
  public static RemoteContentSource provideInstance(h.a.a_2<ApiServiceProvider> restApiProvider) {
    RemoteContentSource instance = new RemoteContentSource();
    RemoteContentSourceMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }
}
