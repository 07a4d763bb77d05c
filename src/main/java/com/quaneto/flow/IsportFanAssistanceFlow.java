/*
 * Supplies one tab entry as a TabItem, with fixed resource ids and a Bundle that carries the
 * current tab's payload under "EXTRA_FLOWS". With no declared constructor, only the default
 * no-argument form exists.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;
import com.sarcs.members.R;

import java.io.Serializable;

public class IsportFanAssistanceFlow extends TabItem {

    @Override
    public Bundle toBundle(final MainState mainState) {

        final Bundle bundle = new Bundle();
        // A payload that is not Serializable throws ClassCastException here. A null payload is
        // stored as a null extra.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {

        // Emits exactly one item, this instance, and then completes.
        return io.reactivex.Observable.just(this);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_assistant_fan;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.isport_fan_assistance;
    }

    @Override
    public int getId() {
        return R.id.flow_id_isport_fan_assistance;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_assistant_fan;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_assistant_fan;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_assistant_fan;
    }

}
