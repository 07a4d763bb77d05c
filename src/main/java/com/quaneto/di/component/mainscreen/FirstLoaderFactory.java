/*
 * Builds a UserByNameTask by resolving three providers and passing their values to
 * ProviderModule.newFirstLoader. get keeps no cache: each call resolves the providers again and
 * asks the module for a new task. Callers that want one instance wrap it, as
 * DaggerOverlayFragmentComponent does with DoubleCheck. The static methods split the work:
 * provideFirstLoader resolves the providers, and provideFirstLoaderInstance works from plain
 * values and rejects a null result.
 */
package com.quaneto.di.component.mainscreen;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.user.UserSource;
import com.quaneto.k.z.user.task.UserByNameTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirstLoaderFactory implements Factory<UserByNameTask> {
  private final ProviderModule module;

  private final Provider<UserSource> pageSourceProvider;

  private final Provider<ThreadExecutor> contextProvider;

  private final Provider<PostExecutionThread> settingsProvider;

  public FirstLoaderFactory(
      ProviderModule module,
      Provider<UserSource> pageSourceProvider,
      Provider<ThreadExecutor> contextProvider,
      Provider<PostExecutionThread> settingsProvider) {
    this.module = module;
    this.pageSourceProvider = pageSourceProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public UserByNameTask get() {
    return provideFirstLoader(module, pageSourceProvider, contextProvider, settingsProvider);
  }

  public static FirstLoaderFactory create(
      ProviderModule module,
      Provider<UserSource> pageSourceProvider,
      Provider<ThreadExecutor> contextProvider,
      Provider<PostExecutionThread> settingsProvider) {
    return new FirstLoaderFactory(module, pageSourceProvider, contextProvider, settingsProvider);
  }

  /**
   * Resolves the providers in the order UserSource, ThreadExecutor, PostExecutionThread, matching
   * the parameters of the module method.
   */
  public static UserByNameTask provideFirstLoader(
      ProviderModule module,
      Provider<UserSource> pageSourceProvider,
      Provider<ThreadExecutor> contextProvider,
      Provider<PostExecutionThread> settingsProvider) {
    return provideFirstLoaderInstance(
        module, pageSourceProvider.get(), contextProvider.get(), settingsProvider.get());
  }

  public static UserByNameTask provideFirstLoaderInstance(
      ProviderModule module,
      UserSource pageSource,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // A null from the module becomes a NullPointerException here rather than a null task at the
    // caller.
    UserByNameTask instance = module.newFirstLoader(pageSource, threadExecutor, postExecutionThread);
    return Preconditions.checkNotNull(
        instance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
