package com.quaneto.files.list;

import com.quaneto.usecase.model.owners.interactor.FileFetchLocalUseCase;
import com.quaneto.usecase.model.owners.interactor.FileFetchOnlineUseCase;
import com.quaneto.usecase.model.owners.interactor.FileFetchRemoteUseCase;
import com.quaneto.usecase.model.owners.interactor.FilesListByTypeUseCase;
import com.quaneto.usecase.model.owners.interactor.FilesListUseCase;

import dagger.MembersInjector;

/**
 * Assigns each use case to its matching field of the fragment. The fields are package-private so
 * this injector, in the same package, can write them directly.
 */
public final class FilesListFragmentMembersInjector implements MembersInjector<FilesListFragment> {
  public static void injectDownloadsProvider(FilesListFragment instance,
      FilesListUseCase downloadsProvider) {
    instance.downloadsProvider = downloadsProvider;
  }

  public static void injectShareProvider(FilesListFragment instance,
      FilesListByTypeUseCase shareProvider) {
    instance.shareProvider = shareProvider;
  }

  public static void injectDetailsProvider(FilesListFragment instance,
      FileFetchRemoteUseCase detailsProvider) {
    instance.detailsProvider = detailsProvider;
  }

  public static void injectRenameProvider(FilesListFragment instance,
      FileFetchOnlineUseCase renameProvider) {
    instance.renameProvider = renameProvider;
  }

  public static void injectDeleteProvider(FilesListFragment instance,
      FileFetchLocalUseCase deleteProvider) {
    instance.deleteProvider = deleteProvider;
  }

  private final javax.inject.Provider<FilesListUseCase> downloadsProviderProvider;

  private final javax.inject.Provider<FilesListByTypeUseCase> shareProviderProvider;

  private final javax.inject.Provider<FileFetchRemoteUseCase> detailsProviderProvider;

  private final javax.inject.Provider<FileFetchOnlineUseCase> renameProviderProvider;

  private final javax.inject.Provider<FileFetchLocalUseCase> deleteProviderProvider;

  public FilesListFragmentMembersInjector(javax.inject.Provider<FilesListUseCase> downloadsProviderProvider, javax.inject.Provider<FilesListByTypeUseCase> shareProviderProvider, javax.inject.Provider<FileFetchRemoteUseCase> detailsProviderProvider, javax.inject.Provider<FileFetchOnlineUseCase> renameProviderProvider, javax.inject.Provider<FileFetchLocalUseCase> deleteProviderProvider) {
    this.downloadsProviderProvider = downloadsProviderProvider;
    this.shareProviderProvider = shareProviderProvider;
    this.detailsProviderProvider = detailsProviderProvider;
    this.renameProviderProvider = renameProviderProvider;
    this.deleteProviderProvider = deleteProviderProvider;
  }

  @Override
  public void injectMembers(FilesListFragment instance) {
    injectDownloadsProvider(instance, downloadsProviderProvider.get());
    injectShareProvider(instance, shareProviderProvider.get());
    injectDetailsProvider(instance, detailsProviderProvider.get());
    injectRenameProvider(instance, renameProviderProvider.get());
    injectDeleteProvider(instance, deleteProviderProvider.get());
  }
}
