/*
 * Fills the fragment's injected search task: injectMembers takes one task from the provider and
 * hands it to the static injectPostModel, which assigns the package-private field directly.
 */
package com.quaneto.ui.fragment.postgroup;

import com.quaneto.usecase.feature.community.task.SearchCommunitiesTask;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectPostToGroupInjector implements MembersInjector<SelectPostToGroupFragment> {
  private final Provider<SearchCommunitiesTask> postModelProvider;

  public SelectPostToGroupInjector(Provider<SearchCommunitiesTask> postModelProvider) {
    this.postModelProvider = postModelProvider;
  }

  @Override
  public void injectMembers(SelectPostToGroupFragment instance) {
    injectPostModel(instance, postModelProvider.get());
  }

  public static void injectPostModel(SelectPostToGroupFragment instance,
      SearchCommunitiesTask postModel) {
    instance.postModel = postModel;
  }
}
