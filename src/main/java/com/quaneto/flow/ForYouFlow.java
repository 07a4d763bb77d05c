/*
 * Supplies one tab entry as a TabItem, with fixed resource ids and a Bundle that carries the
 * current tab's payload under "EXTRA_FLOWS". No constructor is declared, so only the implicit
 * no-argument one exists and no selection flag can be passed in.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;
import com.sarcs.members.R;

import java.io.Serializable;

public class ForYouFlow extends TabItem {

    @Override
    public Bundle toBundle(final MainState mainState) {

        final Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {

        // Observable.just emits this same instance once and then completes, so each subscriber
        // receives exactly one item.
        return io.reactivex.Observable.just(this);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_for_you;
    }

    @Override
    public int getTitleId() {
        // Returns 0 in place of a string resource id.
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.for_you;
    }

    @Override
    public int getId() {
        return R.id.flow_id_for_you;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_for_you;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_for_you;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_for_you;
    }

}
