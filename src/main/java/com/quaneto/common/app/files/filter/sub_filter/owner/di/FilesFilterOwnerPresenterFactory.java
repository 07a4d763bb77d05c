/*
 * Turns the module's providePresenter into a Provider. get pulls a PagingRequest from
 * filterProvider and hands it with the module to the static providePresenter, which throws a
 * NullPointerException if the module returns null. create only wraps the constructor, and the
 * component passes its result through DoubleCheck so get runs once.
 */
package com.quaneto.common.app.files.filter.sub_filter.owner.di;

import com.quaneto.common.app.files.filter.sub_filter.owner.FilesFilterOwnerPresenter;
import com.quaneto.paging.request.PagingRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class FilesFilterOwnerPresenterFactory
    implements Factory<FilesFilterOwnerPresenter> {
  private final FilesFilterOwnerModule module;

  private final Provider<PagingRequest> filterProvider;

  public FilesFilterOwnerPresenterFactory(FilesFilterOwnerModule module,
      Provider<PagingRequest> filterProvider) {
    this.module = module;
    this.filterProvider = filterProvider;
  }

  @Override
  public FilesFilterOwnerPresenter get() {
    return providePresenterFromProvider(module, filterProvider);
  }

  public static FilesFilterOwnerPresenterFactory create(FilesFilterOwnerModule module,
      Provider<PagingRequest> filterProvider) {
    return new FilesFilterOwnerPresenterFactory(module, filterProvider);
  }

  public static FilesFilterOwnerPresenter providePresenterFromProvider(
      FilesFilterOwnerModule module,
      Provider<PagingRequest> filterProvider) {
    // filterProvider is asked each time a presenter is made; with the cached provider the
    // component supplies, that is always the one shared PagingRequest.
    return providePresenter(module, filterProvider.get());
  }

  public static FilesFilterOwnerPresenter providePresenter(
      FilesFilterOwnerModule instance, PagingRequest filterUseCase) {
    FilesFilterOwnerPresenter presenter = instance.providePresenter(
            filterUseCase);

    return Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
  }
}
