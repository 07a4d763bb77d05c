/*
 * Describes one tab entry with a 24-sized drawable for layout, color and order, a 52-sized one for
 * the icon, and fixed string and view ids. toBundle hands on the current tab's payload. Both a
 * flag-taking and a no-argument constructor exist, and nothing is stored between calls.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

public class PeopleFlow extends TabItem {

    /**
     * Passes the flag directly to TabItem.
     */
    public PeopleFlow(boolean defaultFlow) {
        super(defaultFlow);
    }

    @Override
    public Bundle toBundle(MainState mainState) {
        final Bundle bundle = new Bundle();
        // Uses the current tab's payload, which must be Serializable or the cast throws
        // ClassCastException.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }



    // region Props

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        // Emits this single instance and completes.
        return io.reactivex.Observable.just(this);
    }

    /**
     * Relies on TabItem's no-argument constructor, so the flag stays at TabItem's default.
     */
    public PeopleFlow() {}

    @Override
    public int getLayoutId() {
        return R.drawable.ic_people_24;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.people;
    }

    @Override
    public int getId() {
        return R.id.flow_id_people;
    }

    @Override
    public int getIconId() {
        // The icon uses a separate drawable from the one shared by layout, color and order.
        return R.drawable.ic_people_52;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_people_24;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_people_24;
    }

    // endregion
}
