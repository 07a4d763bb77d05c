/*
 * Gives Dagger new PostCommentFragment presenters; get and create each construct one with the
 * repository still unset.
 */
package com.quaneto.app.feature.post.ui;

import dagger.internal.Factory;

public final class PostCommentFragmentFactory implements Factory<PostCommentFragment> {

  @Override
  public PostCommentFragment get() {
    return new PostCommentFragment();
  }

  public static PostCommentFragment create() {
    return new PostCommentFragment();
  }
}
