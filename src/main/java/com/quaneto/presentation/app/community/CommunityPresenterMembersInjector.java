/*
 * Fills a CommunityPresenter's two loader fields from providers. The posts loader is set before
 * the info loader.
 */
package com.quaneto.presentation.app.community;

import com.quaneto.model.usecase.community.loader.CommunityInfoLoader;
import com.quaneto.model.usecase.community.loader.CommunityPostsLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter's package-visible loader fields; both must be set before acceptInvite or
 * leaveCommunity runs.
 */
public final class CommunityPresenterMembersInjector implements MembersInjector<CommunityPresenter> {
  private final Provider<CommunityPostsLoader> postsLoaderProvider;
  private final Provider<CommunityInfoLoader> infoLoaderProvider;

  public CommunityPresenterMembersInjector(Provider<CommunityPostsLoader> postsLoaderProvider, Provider<CommunityInfoLoader> infoLoaderProvider) {
    this.postsLoaderProvider = postsLoaderProvider;
    this.infoLoaderProvider = infoLoaderProvider;
  }

  @Override
  public void injectMembers(CommunityPresenter instance) {
    // Each injection calls get on both providers, so the presenter receives whatever instance each
    // provider's scope yields.
    setPostsLoader(instance, postsLoaderProvider.get());
    setInfoLoader(instance, infoLoaderProvider.get());
  }

  /**
   * This static setter writes the field directly, so it can be used without an injector instance.
   */
  public static void setPostsLoader(CommunityPresenter instance, CommunityPostsLoader postsLoader) {
    instance.postsLoader = postsLoader;
  }
  
  /**
   * If only setPostsLoader is called, infoLoader stays null, and leaveCommunity then fails when it
   * calls setCommunityId.
   */
  public static void setInfoLoader(CommunityPresenter instance, CommunityInfoLoader infoLoader) {
    instance.infoLoader = infoLoader;
  }
}
