/*
 * Describes one tab entry. A 24-sized drawable serves for layout, color and order and a 52-sized
 * one for the icon, with fixed string and view ids. The current tab's payload is copied into a
 * Bundle, and no fields or explicit constructors exist.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

/**
 * Java's implicit no-argument constructor delegates to TabItem's no-argument constructor.
 */
public class EPlusFlow extends TabItem {

    @Override
    public Bundle toBundle(MainState mainState) {
        final Bundle bundle = new Bundle();
        // Reads the payload from the state's current tab. It throws ClassCastException if that
        // payload does not implement Serializable.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }



    // region Props

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        // Emits this instance once and completes.
        return io.reactivex.Observable.just(this);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_eplus_24dp;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.e_plus;
    }

    @Override
    public int getId() {
        return R.id.flow_id_ambulance_membership;
    }

    @Override
    public int getIconId() {
        // The icon uses a separate drawable from the one shared by layout, color and order.
        return R.drawable.ic_eplus_52dp;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_eplus_24dp;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_eplus_24dp;
    }

    // endregion
}
