/*
 * Sets three fields on a PostDetailsFragment from providers. injectMembers takes one value from
 * each provider in the order presenter, adapter, preferences, and passes each to a static setter
 * that writes the matching field directly. The static setters can also be called on their own to
 * set a single field without going through the providers.
 */
package com.quaneto.common.app.post.view;

import com.quaneto.feature.comment.ui.CommentAdapter;
import com.quaneto.app.feature.post.ui.PostCommentFragment;
import com.quaneto.logging.Logger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PostDetailsFragment_MembersInjector implements MembersInjector<PostDetailsFragment> {
  private final Provider<PostCommentFragment> presenterProvider;
  private final Provider<CommentAdapter> adapterProvider;
  private final Provider<Logger> preferencesProvider;

  public PostDetailsFragment_MembersInjector(Provider<PostCommentFragment> presenterProvider, Provider<CommentAdapter> adapterProvider, Provider<Logger> preferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(PostDetailsFragment instance) {
    // A new get() call is made on each injection, so whether a value is shared between fragments
    // depends on how its provider was built.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }


  public static void injectPresenter(PostDetailsFragment instance, PostCommentFragment presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(PostDetailsFragment instance, CommentAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectPreferences(PostDetailsFragment instance, Logger preferences) {
    instance.preferences = preferences;
  }
}
