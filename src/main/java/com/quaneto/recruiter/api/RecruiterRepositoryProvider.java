package com.quaneto.recruiter.api;

import com.quaneto.i.network.ApiServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for RemoteRecruiterRepository. get() delegates to newInstance, which calls
 * restApiProvider.get() and passes the result to the repository constructor.
 */
public final class RecruiterRepositoryProvider implements Factory<RemoteRecruiterRepository> {
  private final Provider<ApiServiceProvider> restApiProvider;

  public RecruiterRepositoryProvider(Provider<ApiServiceProvider> restApiProvider) {  
    this.restApiProvider = restApiProvider;
  }

  @Override
  public RemoteRecruiterRepository get() {  
    return newInstance(restApiProvider);
  }

  public static RecruiterRepositoryProvider create(Provider<ApiServiceProvider> restApiProvider) {  
    return new RecruiterRepositoryProvider(restApiProvider);
  }

  /**
   * Static form of get() that builds a fresh repository on every call. No instance is shared
   * between calls.
   */
  public static RemoteRecruiterRepository newInstance(Provider<ApiServiceProvider> restApiProvider) {  
    return new RemoteRecruiterRepository(restApiProvider.get());
  }
}
