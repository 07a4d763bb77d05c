package com.quaneto.common.app.news.view;

import android.view.ViewGroup;

import b.l.a.i_2;

import com.quaneto.orm.feed.Comment;

/**
 * Screen contract for news views; implementers also expose fragment manager, options-menu refresh
 * and the container view.
 */
public interface NewsView {
    i_2 getSupportFragmentManager();
    void invalidateOptionsMenu();
    ViewGroup getContainerView();

    /**
     * Opens one news entry, given as a Comment.
     */
    void showNewsItem(Comment comment);
}
