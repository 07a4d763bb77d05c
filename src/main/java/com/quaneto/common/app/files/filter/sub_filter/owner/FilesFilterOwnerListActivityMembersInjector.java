/*
 * Assigns the activity's package-private presenter field. injectMembers pulls a value from the
 * provider on each call, while the static injectPresenter sets a given instance directly and is
 * the path the component uses.
 */
package com.quaneto.common.app.files.filter.sub_filter.owner;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class FilesFilterOwnerListActivityMembersInjector
    implements MembersInjector<FilesFilterOwnerListActivity> {
  private final Provider<FilesFilterOwnerPresenter> presenterProvider;

  public FilesFilterOwnerListActivityMembersInjector(Provider<FilesFilterOwnerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @SuppressWarnings("ALL") 
  public static void injectPresenter(
      FilesFilterOwnerListActivity instance, FilesFilterOwnerPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(FilesFilterOwnerListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
