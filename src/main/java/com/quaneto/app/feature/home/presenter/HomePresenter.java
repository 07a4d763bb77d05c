/*
 * Shows the home flows on a view and keeps the view updated with unread counts from a shared event
 * bus until unsubscribed. setView and setFlows must run before start, since start uses both
 * directly.
 */
package com.quaneto.app.feature.home.presenter;

import com.quaneto.notifications.di.UnreadCountBus;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.tabs.model.TabItemSelectListener;
import com.quaneto.ui.tag.Taggable;
import com.quaneto.common.app.home.view.HomeView;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;

public class HomePresenter implements Taggable<HomeView>, TabItemSelectListener {
    private HomeView view;
    /**
     * Starts as an already-disposed handle, so calling unsubscribe before start does nothing
     * harmful.
     */
    private Disposable subscription = Disposables.disposed();
    private List<TabItem> flows;

    public void setView(HomeView view) {
        this.view = view;
    }

    public void onPause(){

    }

    public void onDestroy() {

    }

    public void unsubscribe() {
        subscription.dispose();
    }

    public void setFlows(List<TabItem> flows) {
        this.flows = flows;
    }

    public void start() {
        view.showApps(flows);
        // Each event's count goes straight to the view, and the handle is kept so that unsubscribe
        // can stop these updates.
        subscription = UnreadCountBus.INSTANCE.getEvents().subscribe(event ->
                view.setUnreadCount(event.getCount()));
    }

    @Override
    public void onSelect(TabItem tab) {

    }
}
