/*
 * Produces the PagingRequest for the owner list from the module and three providers. Each get
 * resolves the PagingApi, ThreadExecutor and PostExecutionThread in that order and passes them to
 * the module's provideOwnerFilter. A null result from the module throws a NullPointerException
 * with the given message instead of being returned. The static methods let a caller that already
 * holds the values skip the provider lookups.
 */
package com.quaneto.common.app.files.filter.sub_filter.owner.di;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.fileowners.PagingApi;
import com.quaneto.paging.request.PagingRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class OwnerFilterFactory implements Factory<PagingRequest> {
  private final FilesFilterOwnerModule module;

  /**
   * In the component this is the StoreProvider adapter, which reads the PagingApi from the
   * AppComponent on each get.
   */
  private final Provider<PagingApi> filterStoreProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OwnerFilterFactory(FilesFilterOwnerModule module,
      Provider<PagingApi> filterStoreProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.filterStoreProvider = filterStoreProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * No caching here: every call resolves all three providers and builds a new PagingRequest, so
   * the component wraps this factory in DoubleCheck to make it once.
   */
  @Override
  public PagingRequest get() {
    return provideOwnerFilterFromProviders(module, filterStoreProvider,
        threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Same as the constructor; the component's initialize calls it with its three adapters.
   */
  public static OwnerFilterFactory create(FilesFilterOwnerModule module,
      Provider<PagingApi> filterStoreProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OwnerFilterFactory(module, filterStoreProvider,
        threadExecutorProvider, postExecutionThreadProvider);
  }

  public static PagingRequest provideOwnerFilterFromProviders(
      FilesFilterOwnerModule module,
      Provider<PagingApi> filterStoreProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return provideOwnerFilter(module, filterStoreProvider.get(),
        threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static PagingRequest provideOwnerFilter(
      FilesFilterOwnerModule instance, PagingApi filterStore,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // The arguments go to the module in the order API, executor, post-execution thread, matching
    // its parameter list.
    PagingRequest pagingRequest = instance.provideOwnerFilter(filterStore,
            threadExecutor, postExecutionThread);

    return Preconditions.checkNotNull(pagingRequest, "Cannot return null from a non-@Nullable @Provides method");
  }
}
