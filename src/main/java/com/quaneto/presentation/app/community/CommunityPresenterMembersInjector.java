package com.quaneto.presentation.app.community;

import com.quaneto.model.usecase.community.loader.CommunityInfoLoader;
import com.quaneto.model.usecase.community.loader.CommunityPostsLoader;

import dagger.MembersInjector;

/**
 * Fills the presenter's package-visible loader fields; both must be set before loadPosts or
 * loadInfo runs.
 */
public final class CommunityPresenterMembersInjector implements MembersInjector<CommunityPresenter> {
  public static void setPostsLoader(CommunityPresenter instance, CommunityPostsLoader postsLoader) {
    instance.postsLoader = postsLoader;
  }
  
  public static void setInfoLoader(CommunityPresenter instance, CommunityInfoLoader infoLoader) {
    instance.infoLoader = infoLoader;
  }
}
