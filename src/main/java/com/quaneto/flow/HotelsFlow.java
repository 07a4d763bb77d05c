/*
 * Describes one tab entry through constant resource ids, using a 24-sized drawable for layout,
 * color and order and a 52-sized one for the icon. toBundle forwards the current tab's payload.
 * Instances can be made with or without the flag, and there are no fields.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

public class HotelsFlow extends TabItem {

    /**
     * Passes the flag unchanged to TabItem.
     */
    public HotelsFlow(boolean defaultFlow) {
        super(defaultFlow);
    }

    @Override
    public Bundle toBundle(MainState mainState) {
        final Bundle bundle = new Bundle();
        // The "EXTRA_FLOWS" value is the current tab's payload, and it must be Serializable or the
        // cast throws ClassCastException.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }



    // region Props

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        // Emits this instance alone and completes.
        return io.reactivex.Observable.just(this);
    }

    /**
     * Implicitly calls TabItem's no-argument constructor, so the flag stays at TabItem's default.
     */
    public HotelsFlow() {}

    @Override
    public int getLayoutId() {
        return R.drawable.ic_hotel_24;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.hotels;
    }

    @Override
    public int getId() {
        return R.id.flow_id_boma_hotels;
    }

    @Override
    public int getIconId() {
        // Unlike the other drawable getters, the icon uses a separate drawable.
        return R.drawable.ic_hotel_52;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_hotel_24;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_hotel_24;
    }

    // endregion
}
