/*
 * Represents the sports entry as a TabItem made through the no-argument constructor. It returns
 * the sports drawable for layout, icon and order, the sports menu string, its own view id, and 0
 * for title and color.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;

import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

public class SportsFlow extends TabItem {

    public SportsFlow () {
        super ();
    }

    @Override
    public int getLayoutId() {
        return R.drawable.sports;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.sports;
    }

    @Override
    public int getId() {
        return R.id.flow_id_sports;
    }

    @Override
    public int getIconId() {
        return R.drawable.sports;
    }

    @Override
    public int getColorId() {
        return 0;
    }

    @Override
    public int getOrder() {
        return R.drawable.sports;
    }

    @Override
    public Bundle toBundle(MainState mainState) {
        Bundle b = new Bundle();
        // The payload comes from the current tab, not from this item, and must be Serializable or
        // null to pass the cast.
        b.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return b;
    }

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        return io.reactivex.Observable.just(this);
    }
}
