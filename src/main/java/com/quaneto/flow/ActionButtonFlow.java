/*
 * Describes a tab entry with no menu label that reports itself as collapsible. It returns fixed
 * drawable and view ids and copies the current tab's payload into a Bundle. Nothing here is stored
 * between calls.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

/**
 * No constructor is declared, so Java supplies a public no-argument one that calls TabItem's
 * no-argument constructor.
 */
public class ActionButtonFlow extends TabItem {

    @Override
    public Bundle toBundle(MainState mainState) {
        Bundle bundle = new Bundle();
        // Reads the payload from the state's current tab. A payload that is not Serializable fails
        // the cast with ClassCastException.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }

    // region Props

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        return io.reactivex.Observable.just(this);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_btn_action;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        // 0 is not a valid resource id, so this entry names no menu string.
        return 0;
    }

    @Override
    public int getId() {
        return R.id.flow_id_action_button;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_btn_action;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_btn_action;
    }

    @Override
    public boolean isCollapsible() {
        // Returns true no matter what state the app is in.
        return true;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_btn_action;
    }

    // endregion
}
