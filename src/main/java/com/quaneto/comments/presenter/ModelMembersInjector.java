/*
 * Dagger members injector that fills NewsCommentFragment's postGateway. injectMembers takes a
 * fresh value from the provider on each call and passes it to the static setter, which other
 * generated code can also call directly.
 */
package com.quaneto.comments.presenter;

import com.quaneto.api.common.post.PostGateway;

import dagger.MembersInjector;

public final class ModelMembersInjector implements MembersInjector<NewsCommentFragment> {
  /**
   * Assigns the fragment's postGateway field, which stays unset until this runs.
   */
  public static void injectPostGateway(NewsCommentFragment instance, PostGateway postGateway) {
    instance.postGateway = postGateway;
  }

  private final javax.inject.Provider<PostGateway> postGatewayProvider;

  public ModelMembersInjector(javax.inject.Provider<PostGateway> postGatewayProvider) {
    this.postGatewayProvider = postGatewayProvider;
  }

  @Override
  public void injectMembers(NewsCommentFragment instance) {
    injectPostGateway(instance, postGatewayProvider.get());
  }
}
