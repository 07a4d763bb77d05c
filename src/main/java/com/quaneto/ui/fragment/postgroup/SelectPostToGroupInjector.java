package com.quaneto.ui.fragment.postgroup;

import com.quaneto.usecase.feature.community.task.SearchCommunitiesTask;

import e.b_2;

public final class SelectPostToGroupInjector implements b_2<SelectPostToGroupFragment> {
  public static void injectPostModel(SelectPostToGroupFragment instance,
      SearchCommunitiesTask postModel) {
    instance.postModel = postModel;
  }
}
