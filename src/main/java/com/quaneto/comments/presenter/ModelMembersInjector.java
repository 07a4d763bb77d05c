package com.quaneto.comments.presenter;

import com.quaneto.api.common.post.PostGateway;

import dagger.MembersInjector;

public final class ModelMembersInjector implements MembersInjector<NewsCommentFragment> {
  /**
   * Assigns the fragment's postGateway field, which stays unset until this runs.
   */
  public static void injectDetails(NewsCommentFragment instance, PostGateway details) {
    instance.postGateway = details;
  }

  private final javax.inject.Provider<PostGateway> detailsProvider;

  public ModelMembersInjector(javax.inject.Provider<PostGateway> detailsProvider) {
    this.detailsProvider = detailsProvider;
  }

  @Override
  public void injectMembers(NewsCommentFragment instance) {
    injectDetails(instance, detailsProvider.get());
  }
}
