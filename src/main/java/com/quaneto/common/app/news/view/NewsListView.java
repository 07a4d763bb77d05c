/*
 * Declares the calls a presenter makes on a news list screen: showing, updating and removing
 * Comment articles, input text, refresh, count, empty, error and not-found states, plus the
 * NewsView, ViewHost and like-user calls it inherits.
 */
package com.quaneto.common.app.news.view;

import com.quaneto.common.app.likeCommentAsOrg.LikeUserSelectListener;
import com.quaneto.common.view.ViewHost;
import com.quaneto.orm.feed.Comment;

import java.util.List;

public interface NewsListView<T> extends ViewHost, NewsView, LikeUserSelectListener {

    void showArticles(List<Comment> articles);

    void updateArticle(Comment article);

    void showArticle(Comment article);

    void removeArticle(Comment article);

    /**
     * T is the screen's own item type, kept apart from the Comment articles.
     */
    void showItem(T item);

    void setInputText(String messageText);

    void setRefreshing(boolean refreshing);

    void addItem(T item);

    void showCount(int size);

    void showEmpty();

    void showContent();

    void showError();

    void hideError();

    void notifyCommentsPrepended();

    void showNotFound();

    void refreshContent();
}
