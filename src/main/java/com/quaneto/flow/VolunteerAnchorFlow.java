/*
 * Supplies one tab entry as a TabItem. It returns fixed resource ids, a Bundle that carries the
 * current tab's payload under "EXTRA_FLOWS", and a single-item Observable of itself. One
 * constructor relies on TabItem's default selection, and the other forwards the given flag.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;
import com.sarcs.members.R;

import java.io.Serializable;

public class VolunteerAnchorFlow extends TabItem {

    public VolunteerAnchorFlow() {
        super();
    }

    public VolunteerAnchorFlow(boolean isSelected) {
        super(isSelected);
    }

    @Override
    public Bundle toBundle(final MainState mainState) {

        final Bundle bundle = new Bundle();
        // mainState and its current tab must be non-null. A null payload passes the Serializable
        // cast and is stored as null, and any other payload that is not Serializable throws
        // ClassCastException.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {

        return io.reactivex.Observable.just(this);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_volunteer_anchor_24;
    }

    @Override
    public int getTitleId() {
        // Returns 0, so no title string resource is given.
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.volunteer;
    }

    @Override
    public int getId() {
        return R.id.flow_id_volunteer_anchor;
    }


    @Override
    public int getIconId() {
        return R.drawable.ic_volunteer_anchor_52;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_volunteer_anchor_24;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_volunteer_anchor_24;
    }

}
