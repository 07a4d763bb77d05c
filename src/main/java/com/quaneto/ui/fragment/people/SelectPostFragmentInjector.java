/*
 * Dagger members injector for SelectPostFragment: injectMembers takes a SearchCommunitiesTask from
 * the provider and writes it into the fragment's package-private field through the static helper,
 * which is also callable directly.
 */
package com.quaneto.ui.fragment.people;

import com.quaneto.usecase.feature.community.task.SearchCommunitiesTask;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectPostFragmentInjector
    implements MembersInjector<SelectPostFragment> {
  private final Provider<SearchCommunitiesTask> searchCommunitiesTaskProvider;

  public SelectPostFragmentInjector(Provider<SearchCommunitiesTask> searchCommunitiesTaskProvider) {
    this.searchCommunitiesTaskProvider = searchCommunitiesTaskProvider;
  }

  @Override
  public void injectMembers(SelectPostFragment instance) {
    // Calls provider.get() once per injection and stores the returned task on the fragment.
    injectSearchCommunitiesTask(instance, searchCommunitiesTaskProvider.get());
  }

  public static void injectSearchCommunitiesTask(SelectPostFragment instance,
      SearchCommunitiesTask searchCommunitiesTask) {
    instance.searchCommunitiesTask = searchCommunitiesTask;
  }
}
