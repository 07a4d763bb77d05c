/*
 * Supplies the find-a-partner entry as a TabItem with ic_find_a_partner_24 for layout, color and
 * order, ic_find_a_partner_52 for the icon, a menu string, its own view id and a title of 0. It
 * can be made with a selected flag or through TabItem's no-argument constructor.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;

import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

public class FindPartnersFlow extends TabItem {

    public FindPartnersFlow (boolean selected) {
        super (selected);
    }

    public FindPartnersFlow() {
        super();
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_find_a_partner_24;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.find_a_partner;
    }

    @Override
    public int getId() {
        return R.id.flow_id_find_partners;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_find_a_partner_52;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_find_a_partner_24;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_find_a_partner_24;
    }

    @Override
    public Bundle toBundle(MainState mainState) {
        Bundle b = new Bundle();
        // Puts the current tab's payload, not this item's, into a new Bundle under EXTRA_FLOWS, so
        // callers read it back with that same key.
        b.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return b;
    }

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        return io.reactivex.Observable.just(this);
    }
}
