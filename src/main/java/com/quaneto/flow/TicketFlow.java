/*
 * Supplies the ticket entry as a TabItem with ic_ticket_24dp for layout, color and order,
 * ic_ticket_52dp for the icon, the ticket menu string and its own view id. It is built only
 * through the no-argument constructor.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;

import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

public class TicketFlow extends TabItem {

    public TicketFlow () {
        super ();
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_ticket_24dp;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.ticket;
    }

    @Override
    public int getId() {
        return R.id.flow_id_ticket;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_ticket_52dp;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_ticket_24dp;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_ticket_24dp;
    }

    @Override
    public Bundle toBundle(MainState mainState) {
        Bundle b = new Bundle();
        // Copies the current tab's payload, not this item's, into the bundle; a non-Serializable
        // payload throws ClassCastException.
        b.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return b;
    }

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        // Emits this single item, then completes.
        return io.reactivex.Observable.just(this);
    }
}
