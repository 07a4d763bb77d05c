/*
 * Assigns the five use cases that FilesListFragment hands to its presenter. Each static method
 * writes one package-visible field. injectMembers takes a value from each stored Provider on every
 * call and applies them in a fixed order.
 */
package com.quaneto.files.list;

import com.quaneto.usecase.model.owners.interactor.FileFetchLocalUseCase;
import com.quaneto.usecase.model.owners.interactor.FileFetchOnlineUseCase;
import com.quaneto.usecase.model.owners.interactor.FileFetchRemoteUseCase;
import com.quaneto.usecase.model.owners.interactor.FilesListByTypeUseCase;
import com.quaneto.usecase.model.owners.interactor.FilesListUseCase;

import dagger.MembersInjector;

public final class FilesListFragmentMembersInjector implements MembersInjector<FilesListFragment> {
  /**
   * Direct field writes let other injection code set a single dependency without constructing this
   * class.
   */
  public static void injectLoader(FilesListFragment instance,
      FilesListUseCase loader) {
    instance.loader = loader;
  }

  public static void injectCountLoader(FilesListFragment instance,
      FilesListByTypeUseCase countLoader) {
    instance.countLoader = countLoader;
  }

  public static void injectDownloadAction(FilesListFragment instance,
      FileFetchRemoteUseCase downloadAction) {
    instance.downloadAction = downloadAction;
  }

  public static void injectFavoriteAction(FilesListFragment instance,
      FileFetchOnlineUseCase favoriteAction) {
    instance.favoriteAction = favoriteAction;
  }

  public static void injectDeleteAction(FilesListFragment instance,
      FileFetchLocalUseCase deleteAction) {
    instance.deleteAction = deleteAction;
  }

  private final javax.inject.Provider<FilesListUseCase> loaderProvider;

  private final javax.inject.Provider<FilesListByTypeUseCase> countLoaderProvider;

  private final javax.inject.Provider<FileFetchRemoteUseCase> downloadActionProvider;

  private final javax.inject.Provider<FileFetchOnlineUseCase> favoriteActionProvider;

  private final javax.inject.Provider<FileFetchLocalUseCase> deleteActionProvider;

  /**
   * Only the providers are kept. No instance is obtained until injectMembers runs.
   */
  public FilesListFragmentMembersInjector(javax.inject.Provider<FilesListUseCase> loaderProvider, javax.inject.Provider<FilesListByTypeUseCase> countLoaderProvider, javax.inject.Provider<FileFetchRemoteUseCase> downloadActionProvider, javax.inject.Provider<FileFetchOnlineUseCase> favoriteActionProvider, javax.inject.Provider<FileFetchLocalUseCase> deleteActionProvider) {
    this.loaderProvider = loaderProvider;
    this.countLoaderProvider = countLoaderProvider;
    this.downloadActionProvider = downloadActionProvider;
    this.favoriteActionProvider = favoriteActionProvider;
    this.deleteActionProvider = deleteActionProvider;
  }

  @Override
  public void injectMembers(FilesListFragment instance) {
    injectLoader(instance, loaderProvider.get());
    injectCountLoader(instance, countLoaderProvider.get());
    injectDownloadAction(instance, downloadActionProvider.get());
    injectFavoriteAction(instance, favoriteActionProvider.get());
    injectDeleteAction(instance, deleteActionProvider.get());
  }
}
