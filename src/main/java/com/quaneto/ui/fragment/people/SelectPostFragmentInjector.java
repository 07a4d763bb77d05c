package com.quaneto.ui.fragment.people;

import com.quaneto.usecase.feature.community.task.SearchCommunitiesTask;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectPostFragmentInjector
    implements MembersInjector<SelectPostFragment> {
  private final Provider<SearchCommunitiesTask> presenterProvider;

  public SelectPostFragmentInjector(Provider<SearchCommunitiesTask> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SelectPostFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Sets the package-private field. Page loads call the task, so this must run before onStart,
   * which it does from onCreate.
   */
  public static void injectPresenter(SelectPostFragment instance,
      SearchCommunitiesTask presenter) {
    instance.searchCommunitiesTask = presenter;
  }
}
