/*
 * Dagger factory that returns a new NewsCommentFragment on every get call.
 */
package com.quaneto.comments.presenter;

import dagger.internal.Factory;

public final class ModelFactory implements Factory<NewsCommentFragment> {
  @Override
  public NewsCommentFragment get() {
    return provideInstance();
  }

  public static NewsCommentFragment provideInstance() {
    return new NewsCommentFragment();
  }
}
