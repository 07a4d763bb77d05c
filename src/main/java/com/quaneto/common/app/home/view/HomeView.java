package com.quaneto.common.app.home.view;

import com.quaneto.tabs.model.TabItem;

import java.util.List;

/**
 * What HomePresenter drives on the home screen: the app tiles and the unread count.
 */
public interface HomeView {

    void showApps(List<TabItem> flows);

    void setUnreadCount(int unreadCount);
}
