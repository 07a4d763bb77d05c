/*
 * Supplies one tab entry as a TabItem. It returns fixed resource ids for its drawables, menu label
 * and view id, and a Bundle that carries the current tab's payload under "EXTRA_FLOWS". It also
 * returns a one-item stream of itself. Both constructors pass straight to TabItem, with or without
 * an initial selection flag.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;
import com.sarcs.members.R;

import java.io.Serializable;

public class ForPressFlow extends TabItem {

    public ForPressFlow() {
        super();
    }

    public ForPressFlow(boolean isSelected) {
        super(isSelected);
    }


    @Override
    public Bundle toBundle(final MainState mainState) {

        // The payload is read from whichever tab mainState reports as current, not from this
        // object. mainState and that tab must be non-null, and a payload that is not Serializable
        // makes the cast throw ClassCastException.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {

        return io.reactivex.Observable.just(this);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_for_press_24dp;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.flow_for_press;
    }

    @Override
    public int getId() {
        return R.id.flow_id_for_press;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_for_press_52dp;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_for_press_24dp;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_for_press_24dp;
    }

}
