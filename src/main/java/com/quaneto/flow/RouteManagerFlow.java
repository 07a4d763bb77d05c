/*
 * Wraps another TabItem held as its payload and forwards layout, title, menu, icon, color and
 * order to it, while reporting its own view id. The payload must be set to a TabItem before any
 * forwarding getter runs.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;

import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

public class RouteManagerFlow extends TabItem {

    public RouteManagerFlow () {
        super ();
    }

    // Icons and texts come from the wrapped tab item
    @Override
    public int getLayoutId() {
        // A payload that is not a TabItem throws ClassCastException, and a null payload throws
        // NullPointerException.
        return ((TabItem) getPayload()).getLayoutId();
    }

    @Override
    public int getTitleId() {
        return ((TabItem) getPayload()).getTitleId();
    }

    @Override
    public int getMenuId() {
        return ((TabItem) getPayload()).getMenuId();
    }

    @Override
    public int getId() {
        // This getter is not forwarded, so the route manager keeps one id whatever item it wraps.
        return R.id.flow_id_route_manager;
    }

    @Override
    public int getIconId() {
        return ((TabItem) getPayload()).getIconId();
    }

    @Override
    public int getColorId() {
        return ((TabItem) getPayload()).getColorId();
    }

    @Override
    public int getOrder() {
        return ((TabItem) getPayload()).getOrder();
    }

    @Override
    public Bundle toBundle(MainState mainState) {
        Bundle b = new Bundle();
        b.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return b;
    }

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        return io.reactivex.Observable.just(this);
    }
}
