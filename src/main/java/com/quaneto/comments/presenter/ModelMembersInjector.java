package com.quaneto.comments.presenter;

import com.quaneto.api.common.post.PostGateway;

import e.b_2;

public final class ModelMembersInjector implements b_2<NewsCommentFragment> {
  /**
   * Assigns the fragment's presenter field, which stays unset until this runs.
   */
  public static void injectDetails(NewsCommentFragment instance, PostGateway details) {
    instance.presenter = details;
  }
}
