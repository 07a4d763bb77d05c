/*
 * Dagger factory for ProfileRepository, which is built in two steps. The thread executor and
 * post-execution thread go to the protected constructor, then the remaining four dependencies are
 * set as fields. Each get() produces a new repository and queries all six providers once.
 */
package com.quaneto.data.userprofile;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.storage.InMemoryCache;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Factory<ProfileRepository> {

  /**
   * The first two providers feed the constructor; the other four feed field injection.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ApiServiceProvider> restApiProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<InMemoryCache> memoryCacheProvider;

  /**
   * Supplies the LocationMapper that setLocation uses to wrap addresses.
   */
  private final Provider<LocationMapper> locationTransportObjectMapperProvider;

  public ProfileRepositoryFactory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ApiServiceProvider> restApiProvider,
      Provider<Logger> loggerProvider, Provider<InMemoryCache> memoryCacheProvider,
      Provider<LocationMapper> locationTransportObjectMapperProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.restApiProvider = restApiProvider;
    this.loggerProvider = loggerProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.locationTransportObjectMapperProvider = locationTransportObjectMapperProvider;
  }

  public static ProfileRepositoryFactory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ApiServiceProvider> restApiProvider,
      Provider<Logger> loggerProvider, Provider<InMemoryCache> memoryCacheProvider,
      Provider<LocationMapper> locationTransportObjectMapperProvider) {
    return new ProfileRepositoryFactory(threadExecutorProvider, postExecutionThreadProvider, restApiProvider, loggerProvider, memoryCacheProvider, locationTransportObjectMapperProvider);
  }

  /**
   * Provides a newly created instance of {@link ProfileRepository}.
   */
  public static ProfileRepository newInstance(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ApiServiceProvider> restApiProvider,
      Provider<Logger> loggerProvider, Provider<InMemoryCache> memoryCacheProvider,
      Provider<LocationMapper> locationTransportObjectMapperProvider) {
    // The constructor is protected, which this same-package factory can still call.
    ProfileRepository result = new ProfileRepository(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Field injection finishes before the repository is handed out, because every network method
    // dereferences restApi and profile reads write through memoryCache.
    ProfileRepositoryMembersInjector.injectRestApi(result, restApiProvider.get());
    ProfileRepositoryMembersInjector.injectLogger(result, loggerProvider.get());
    ProfileRepositoryMembersInjector.injectMemoryCache(result, memoryCacheProvider.get());
    // Stored in the field named locationTransportObjectMapper; setLocation fails without it.
    ProfileRepositoryMembersInjector.injectLocationMapper(result, locationTransportObjectMapperProvider.get());
    return result;
  }

  @Override
  public ProfileRepository get() {
    // Nothing is cached: every call builds a fresh repository with its own photoEntity field.
    return newInstance(threadExecutorProvider, postExecutionThreadProvider, restApiProvider, loggerProvider, memoryCacheProvider, locationTransportObjectMapperProvider);
  }
}
