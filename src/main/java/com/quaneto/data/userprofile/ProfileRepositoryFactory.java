package com.quaneto.data.userprofile;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.storage.InMemoryCache;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.logging.Logger;

import e.c.b_2;

import h.a.a_2;

/**
 * Builds a new ProfileRepository on each get(); whether dependencies are shared between instances
 * depends on each provider.
 */
public final class ProfileRepositoryFactory implements b_2<ProfileRepository> {

  private final a_2<ThreadExecutor> threadExecutorProvider;

  private final a_2<PostExecutionThread> postExecutionThreadProvider;

  private final a_2<ApiServiceProvider> restApiProvider;

  private final a_2<Logger> loggerProvider;

  private final a_2<InMemoryCache> memoryCacheProvider;

  private final a_2<LocationMapper> locationTransportObjectMapperProvider;

  public ProfileRepositoryFactory(a_2<ThreadExecutor> threadExecutorProvider,
      a_2<PostExecutionThread> postExecutionThreadProvider, a_2<ApiServiceProvider> restApiProvider,
      a_2<Logger> loggerProvider, a_2<InMemoryCache> memoryCacheProvider,
      a_2<LocationMapper> locationTransportObjectMapperProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.restApiProvider = restApiProvider;
    this.loggerProvider = loggerProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.locationTransportObjectMapperProvider = locationTransportObjectMapperProvider;
  }

  public static ProfileRepositoryFactory create(a_2<ThreadExecutor> threadExecutorProvider,
      a_2<PostExecutionThread> postExecutionThreadProvider, a_2<ApiServiceProvider> restApiProvider,
      a_2<Logger> loggerProvider, a_2<InMemoryCache> memoryCacheProvider,
      a_2<LocationMapper> locationTransportObjectMapperProvider) {
    return new ProfileRepositoryFactory(threadExecutorProvider, postExecutionThreadProvider, restApiProvider, loggerProvider, memoryCacheProvider, locationTransportObjectMapperProvider);
  }

  /**
   * Provides a newly created instance of {@link ProfileRepository}.
   */
  public static ProfileRepository newInstance(a_2<ThreadExecutor> threadExecutorProvider,
      a_2<PostExecutionThread> postExecutionThreadProvider, a_2<ApiServiceProvider> restApiProvider,
      a_2<Logger> loggerProvider, a_2<InMemoryCache> memoryCacheProvider,
      a_2<LocationMapper> locationTransportObjectMapperProvider) {
    // The two scheduler dependencies must go through the protected constructor; the other four are
    // package-private fields set right after.
    ProfileRepository result = new ProfileRepository(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // All four injections must finish before the repository is used, since its methods read these
    // fields without null checks.
    ProfileRepositoryMembersInjector.injectRestApi(result, restApiProvider.get());
    ProfileRepositoryMembersInjector.injectLogger(result, loggerProvider.get());
    ProfileRepositoryMembersInjector.injectMemoryCache(result, memoryCacheProvider.get());
    ProfileRepositoryMembersInjector.injectLocationMapper(result, locationTransportObjectMapperProvider.get());
    return result;
  }

  @Override
  public ProfileRepository get() {
    return newInstance(threadExecutorProvider, postExecutionThreadProvider, restApiProvider, loggerProvider, memoryCacheProvider, locationTransportObjectMapperProvider);
  }
}
