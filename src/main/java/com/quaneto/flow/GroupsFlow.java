/*
 * Supplies one tab entry as a TabItem. Every getter returns a fixed resource id, toBundle copies
 * the current tab's payload under "EXTRA_FLOWS", and observeItems emits just this item. The
 * boolean constructor forwards an initial selection flag to TabItem.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;
import com.sarcs.members.R;

import java.io.Serializable;

public class GroupsFlow extends TabItem {

    public GroupsFlow() {
        super();
    }

    public GroupsFlow(boolean isSelected) {
        super(isSelected);
    }

    @Override
    public Bundle toBundle(final MainState mainState) {

        // The payload is taken from mainState's current tab, which need not be this item. A null
        // mainState or current tab throws NullPointerException, and a payload that is not
        // Serializable fails the cast.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {

        return io.reactivex.Observable.just(this);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_groups_24;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.groups;
    }

    @Override
    public int getId() {
        return R.id.flow_id_groups;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_groups_52;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_groups_24;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_groups_24;
    }

}
