/*
 * Assigns the fragment's presenter field, either from a provider in injectMembers or directly
 * through the static injectPresenter, which DaggerFilesTabsComponent calls.
 */
package com.quaneto.files.tabs;

public final class FilesTabsFragment_MembersInjector implements dagger.MembersInjector<FilesTabsFragment> {

  public static void injectPresenter(FilesTabsFragment instance, FilesTabsPresenter presenter) {
    instance.presenter = presenter;
  }

  private final javax.inject.Provider<FilesTabsPresenter> presenterProvider;

  public FilesTabsFragment_MembersInjector(javax.inject.Provider<FilesTabsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FilesTabsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
