/*
 * Supplies one tab entry as a TabItem. It returns fixed resource ids for its small and large
 * drawables, its label and its view id, and a Bundle that carries the current tab's payload under
 * "EXTRA_FLOWS". The constructors differ only in whether a selection flag is passed to TabItem.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;
import com.sarcs.members.R;

import java.io.Serializable;

public class GiveBloodFlow extends TabItem {

    public GiveBloodFlow() {
        super();
    }

    public GiveBloodFlow(boolean isSelected) {
        super(isSelected);
    }


    @Override
    public Bundle toBundle(final MainState mainState) {

        final Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {

        // Emits this instance once and completes, so no later change reaches subscribers through
        // this stream.
        return io.reactivex.Observable.just(this);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_blood_24;
    }

    @Override
    public int getTitleId() {
        // Returns 0, not a string resource id.
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.give_blood;
    }

    @Override
    public int getId() {
        return R.id.flow_id_give_blood;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_blood_52;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_blood_24;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_blood_24;
    }

}
