/*
 * Describes the home tab as a TabItem: fixed resource ids for its id, menu label and icon, a
 * one-item stream of itself, and a bundle that carries the current tab's primary offers.
 */
package com.quaneto.app.feature.home;

import android.os.Bundle;

import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;
import com.sarcs.members.R;

import io.reactivex.Observable;

import java.io.Serializable;

public class HomeFlow extends TabItem{
    public HomeFlow(boolean selected) {
        super(selected);
    }

    public HomeFlow() {
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_apps_black_24dp;
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_apps_black_24dp;
    }

    @Override
    public int getId() {
        return R.id.flow_id_home;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.apps;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_apps_black_48dp;
    }

    @Override
    public int getColorId() {
        return 0;
    }

    @Override
    public Observable<TabItem> observeItems() {
        // Emits this same instance once and then completes, so a subscriber gets the home tab
        // synchronously.
        return Observable.just(this);
    }


    @Override
    public Bundle toBundle(MainState state) {
        Bundle bundle = new Bundle();
        // The cast needs the primary offers list to be Serializable at runtime, or it throws
        // ClassCastException; state must already hold a current tab.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) state.getCurrentTab().getPrimaryOffers());
        return bundle;
    }
}
