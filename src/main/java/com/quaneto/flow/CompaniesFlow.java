/*
 * Describes one tab entry. It uses a 24-sized drawable for layout, color and order and a 52-sized
 * one for the icon, and it forwards the current tab's payload in a Bundle. It holds no fields, so
 * each getter returns a constant.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

public class CompaniesFlow extends TabItem {

    /**
     * This is the only declared constructor, so callers must supply the flag, which passes to
     * TabItem.
     */
    public CompaniesFlow(boolean defaultFlow) {
        super(defaultFlow);
    }

    @Override
    public Bundle toBundle(MainState mainState) {
        final Bundle bundle = new Bundle();
        // The payload belongs to the state's current tab. A non-Serializable payload makes the
        // cast throw ClassCastException.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }



    // region Props

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        // A one-item stream of this object, completing right after.
        return io.reactivex.Observable.just(this);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_companies_24;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.companies;
    }

    @Override
    public int getId() {
        return R.id.flow_id_companies;
    }

    @Override
    public int getIconId() {
        // The icon uses a different drawable from the one returned by the layout, color and order
        // getters.
        return R.drawable.ic_companies_52;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_companies_24;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_companies_24;
    }

    // endregion
}
