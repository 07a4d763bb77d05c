/*
 * Supplies one tab entry as a TabItem. It returns fixed resource ids for two drawable sizes, a
 * label and a view id. toBundle copies the current tab's payload under "EXTRA_FLOWS", and
 * observeItems emits only this item. Only the implicit no-argument constructor exists.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;
import com.sarcs.members.R;

import java.io.Serializable;

public class UnimpresaServicesFlow extends TabItem {

    @Override
    public Bundle toBundle(final MainState mainState) {

        final Bundle bundle = new Bundle();
        // The current tab's payload, not a value held here, is what goes into the Bundle. A
        // payload that is not Serializable makes the cast throw ClassCastException.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {

        // Emits this instance once and completes.
        return io.reactivex.Observable.just(this);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_unimpresa_services_24;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.unimpresa_service;
    }

    @Override
    public int getId() {
        return R.id.flow_id_unimpresa_services;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_unimpresa_services_52;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_unimpresa_services_24;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_unimpresa_services_24;
    }

}
