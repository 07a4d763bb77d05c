/*
 * Supplies one tab entry as a TabItem. It returns fixed resource ids, copies the current tab's
 * payload into a Bundle under "EXTRA_FLOWS", and emits itself once from observeItems. No
 * constructor is declared, so it is created with no arguments.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;
import com.sarcs.members.R;

import java.io.Serializable;

public class TicketingFlow extends TabItem {


    @Override
    public Bundle toBundle(final MainState mainState) {

        final Bundle bundle = new Bundle();
        // Reads the payload from mainState's current tab, so mainState and that tab must be
        // non-null, and the payload must be Serializable or null.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {

        return io.reactivex.Observable.just(this);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_ticketing_24;
    }

    @Override
    public int getTitleId() {
        // Returns 0 instead of a string resource id.
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.ticketing;
    }

    @Override
    public int getId() {
        return R.id.flow_id_games;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_ticketing_52;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_ticketing_24;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_ticketing_24;
    }

}
