package com.quaneto.common.app.news.view;

import com.quaneto.feature.comment.ui.CommentAdapter;
import com.quaneto.comments.presenter.NewsCommentFragment;
import com.quaneto.logging.Logger;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets fields directly, so the target fields must stay non-private and in this package.
 */
public final class NewsDetailsFragmentInjector implements MembersInjector<NewsDetailsFragment> {
    private final Provider<NewsCommentFragment> configProvider;
    private final Provider<CommentAdapter> presenterProvider;
    private final Provider<Logger> routerProvider;

    public NewsDetailsFragmentInjector(Provider<NewsCommentFragment> configProvider, Provider<CommentAdapter> presenterProvider, Provider<Logger> routerProvider) {
        this.configProvider = configProvider;
        this.presenterProvider = presenterProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public void injectMembers(NewsDetailsFragment instance) {
        injectConfig(instance, configProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectRouter(instance, routerProvider.get());
    }


    /**
     * Assigns the presenter field.
     */
    public static void injectConfig(NewsDetailsFragment instance, NewsCommentFragment presenter) {
        instance.presenter = presenter;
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
