package com.quaneto.ui.fragment.people;

import com.quaneto.usecase.feature.community.task.SearchCommunitiesTask;

import e.MembersInjector;

public final class SelectPostFragmentInjector
    implements MembersInjector<SelectPostFragment> {
  /**
   * Sets the package-private field. Page loads call the task, so this must run before onStart,
   * which it does from onCreate.
   */
  public static void injectPresenter(SelectPostFragment instance,
      SearchCommunitiesTask presenter) {
    instance.searchCommunitiesTask = presenter;
  }
}
