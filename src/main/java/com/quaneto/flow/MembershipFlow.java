/*
 * Describes one tab entry with constant string and view ids, a 24-sized drawable for layout, color
 * and order, and a 52-sized one for the icon. toBundle forwards the payload of the current tab.
 * Both constructors exist, and no state is held.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

public class MembershipFlow extends TabItem {

    /**
     * Hands the flag unchanged to TabItem's constructor.
     */
    public MembershipFlow(boolean defaultFlow) {
        super(defaultFlow);
    }

    @Override
    public Bundle toBundle(MainState mainState) {
        final Bundle bundle = new Bundle();
        // The payload is read from the state's current tab, so the Bundle reflects that tab and
        // not this object. The cast throws ClassCastException for a payload that is not
        // Serializable.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }



    // region Props

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        // Emits this item only and completes.
        return io.reactivex.Observable.just(this);
    }

    /**
     * Uses TabItem's no-argument constructor implicitly, leaving the flag at TabItem's default.
     */
    public MembershipFlow() {}

    @Override
    public int getLayoutId() {
        return R.drawable.ic_membership_24;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.membership;
    }

    @Override
    public int getId() {
        return R.id.flow_id_membership;
    }

    @Override
    public int getIconId() {
        // The icon uses a separate drawable from the one returned by the layout, color and order
        // getters.
        return R.drawable.ic_membership_52;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_membership_24;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_membership_24;
    }

    // endregion
}
