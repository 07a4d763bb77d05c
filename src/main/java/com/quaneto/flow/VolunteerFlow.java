/*
 * Supplies one tab entry as a TabItem. Its getters return fixed resource ids, toBundle copies the
 * current tab's payload under "EXTRA_FLOWS", and observeItems wraps this item in a one-item
 * stream. Its two constructors match TabItem's no-argument and selection-flag forms.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;
import com.sarcs.members.R;

import java.io.Serializable;

public class VolunteerFlow extends TabItem {

    public VolunteerFlow() {
        super();
    }

    public VolunteerFlow(boolean isSelected) {
        super(isSelected);
    }

    @Override
    public Bundle toBundle(final MainState mainState) {

        final Bundle bundle = new Bundle();
        // The payload is taken from mainState's current tab rather than from this item. A payload
        // that is not Serializable throws ClassCastException here.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {

        // Emits exactly this instance once and then completes.
        return io.reactivex.Observable.just(this);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_volunteer_24;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.volunteering;
    }

    @Override
    public int getId() {
        return R.id.flow_id_volunteer;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_volunteer_52;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_volunteer_24;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_volunteer_24;
    }

}
