package com.quaneto.common.app.news.view;

import com.quaneto.feature.comment.ui.CommentAdapter;
import com.quaneto.comments.presenter.NewsCommentFragment;
import com.quaneto.data.logging.Logger;

import dagger.MembersInjector;

/**
 * Sets fields directly, so the target fields must stay non-private and in this package.
 */
public final class NewsDetailsFragmentInjector implements MembersInjector<NewsDetailsFragment> {

    /**
     * Assigns the newsCommentFragment field.
     */
    public static void injectConfig(NewsDetailsFragment instance, NewsCommentFragment presenter) {
        instance.newsCommentFragment = presenter;
    }

    /**
     * Assigns the commentAdapter field.
     */
    public static void injectPresenter(NewsDetailsFragment instance, CommentAdapter presenter) {
        instance.commentAdapter = presenter;
    }

    /**
     * Assigns the actionHelper field.
     */
    public static void injectRouter(NewsDetailsFragment instance, Logger router) {
        instance.actionHelper = router;
    }
}
