package com.quaneto.common.app.files.filter.sub_filter.owner;

import dagger.MembersInjector;

@SuppressWarnings("ALL")
public final class FilesFilterOwnerListActivityMembersInjector
    implements MembersInjector<FilesFilterOwnerListActivity> {
  /**
   * The component calls this static setter, which writes the field directly, so the field must
   * stay visible within the package.
   */
  @SuppressWarnings("ALL") 
  public static void injectPresenter(
      FilesFilterOwnerListActivity instance, FilesFilterOwnerPresenter presenter) {
    instance.presenter = presenter;
  }

  // The presenter is only injected through injectPresenter.
  @Override
  public void injectMembers(FilesFilterOwnerListActivity instance) {
    throw new UnsupportedOperationException();
  }
}
