/*
 * Assigns a PostRepository to a presenter's package-private interactor field through the static
 * injectInteractor helper, replacing any repository set before.
 */
package com.quaneto.app.feature.post.ui;

import com.quaneto.i.d.post.PostRepository;

import dagger.MembersInjector;

public final class PostCommentFragmentMembersInjector
    implements MembersInjector<PostCommentFragment> {
  public PostCommentFragmentMembersInjector() {}

  public static void injectInteractor(
      final PostCommentFragment instance, final PostRepository interactor) {
    instance.interactor = interactor;
  }

  @Override
  public void injectMembers(PostCommentFragment instance) {
    throw new UnsupportedOperationException();
  }
}
