package com.quaneto.files.list;

import com.quaneto.usecase.model.owners.interactor.FileFetchLocalUseCase;
import com.quaneto.usecase.model.owners.interactor.FileFetchOnlineUseCase;
import com.quaneto.usecase.model.owners.interactor.FileFetchRemoteUseCase;
import com.quaneto.usecase.model.owners.interactor.FilesListByTypeUseCase;
import com.quaneto.usecase.model.owners.interactor.FilesListUseCase;

import e.b_2;

/**
 * Assigns each use case to its matching field of the fragment. The fields are package-private so
 * this injector, in the same package, can write them directly.
 */
public final class FilesListFragmentMembersInjector implements b_2<FilesListFragment> {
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
}
