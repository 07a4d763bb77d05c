/*
 * Holds the view and preselected owners the activity passes in and uses them to make objects on
 * request. provideOwnerFilter builds the PagingRequest from the API and the two threads, and
 * providePresenter combines that request with the stored view and selection. Both methods are
 * package-private and reached through the factories in this package.
 */
package com.quaneto.common.app.files.filter.sub_filter.owner.di;

import com.quaneto.common.app.files.filter.sub_filter.owner.FilesFilterOwnerPresenter;
import com.quaneto.files.filter.FilterView;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.fileowners.PagingApi;
import com.quaneto.paging.request.PagingRequest;
import com.quaneto.k.owners.Category;

import java.util.List;

public class FilesFilterOwnerModule {

  private final FilterView<Category> view;
  private final List<Category> selectedOwners;

  public FilesFilterOwnerModule(FilterView<Category> view, List<Category> selectedOwners) {
    this.view = view;
    this.selectedOwners = selectedOwners;
  }

  FilesFilterOwnerPresenter providePresenter(PagingRequest filterUseCase) {
    // Makes a new presenter on every call; the component's DoubleCheck wrapper keeps it to one per
    // component.
    return new FilesFilterOwnerPresenter(view, selectedOwners, filterUseCase);
  }

  PagingRequest provideOwnerFilter(PagingApi filterStore, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new PagingRequest(
        filterStore, threadExecutor, postExecutionThread);
  }
}
