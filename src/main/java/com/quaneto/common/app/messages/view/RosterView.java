/*
 * Callbacks that drive a tabbed roster screen: loading, showing or appending items, an empty
 * state, retry and hiding progress, each for a given ChatTab. It extends LifecycleOwner, so
 * callers can tie work to the view's lifecycle.
 */
package com.quaneto.common.app.messages.view;

import com.quaneto.model.chat.ChatTab;

import java.util.List;

public interface RosterView extends androidx.lifecycle.LifecycleOwner {

    void showLoading(ChatTab tab);

    <T> void showItems(List<T> members, ChatTab tab);

    <T> void appendItems(List<T> items, ChatTab tab);

    void showEmpty(ChatTab tab);

    void showRetry(ChatTab tab);

    void hideProgress(ChatTab tab);

    void refreshTabs();

}
