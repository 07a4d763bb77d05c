/*
 * Fills the injectable fields of a NewsDetailsFragment from three providers when a
 * dependency-injection graph calls injectMembers on a fragment instance. injectMembers takes one
 * value from each provider and hands it to the matching static setter, which writes straight into
 * the fragment's package-visible field. The static setters can also be called alone to set a
 * single field.
 */
package com.quaneto.common.app.news.view;

import com.quaneto.feature.comment.ui.CommentAdapter;
import com.quaneto.comments.presenter.NewsCommentFragment;
import com.quaneto.logging.Logger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewsDetailsFragmentInjector implements MembersInjector<NewsDetailsFragment> {
    private final Provider<NewsCommentFragment> presenterProvider;
    private final Provider<CommentAdapter> commentAdapterProvider;
    private final Provider<Logger> actionHelperProvider;

    public NewsDetailsFragmentInjector(Provider<NewsCommentFragment> presenterProvider, Provider<CommentAdapter> commentAdapterProvider, Provider<Logger> actionHelperProvider) {
        this.presenterProvider = presenterProvider;
        this.commentAdapterProvider = commentAdapterProvider;
        this.actionHelperProvider = actionHelperProvider;
    }

    @Override
    public void injectMembers(NewsDetailsFragment instance) {
        // Each provider is asked once per call, in this order. Whether a call returns a shared
        // object or a new one depends on how the provider was built.
        injectPresenter(instance, presenterProvider.get());
        injectCommentAdapter(instance, commentAdapterProvider.get());
        injectActionHelper(instance, actionHelperProvider.get());
    }


    /**
     * Assigns the presenter field.
     */
    public static void injectPresenter(NewsDetailsFragment instance, NewsCommentFragment presenter) {
        instance.presenter = presenter;
    }

    public static void injectCommentAdapter(NewsDetailsFragment instance, CommentAdapter commentAdapter) {
        instance.commentAdapter = commentAdapter;
    }

    public static void injectActionHelper(NewsDetailsFragment instance, Logger actionHelper) {
        instance.actionHelper = actionHelper;
    }
}
