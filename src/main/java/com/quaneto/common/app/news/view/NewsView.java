/*
 * Gives callers the host's fragment manager, options menu and container view, and lets them show
 * one Comment as a news item.
 */
package com.quaneto.common.app.news.view;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.quaneto.orm.feed.Comment;

public interface NewsView {
    FragmentManager getSupportFragmentManager();
    void invalidateOptionsMenu();
    ViewGroup getContainerView();

    void showNewsItem(Comment comment);
}
