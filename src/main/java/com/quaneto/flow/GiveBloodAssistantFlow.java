/*
 * Supplies one tab entry as a TabItem. It returns fixed resource ids, a Bundle that copies the
 * current tab's payload under "EXTRA_FLOWS", and a one-item stream of itself. One constructor
 * leaves selection to TabItem's default, and the other forwards the given flag.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;
import com.sarcs.members.R;

import java.io.Serializable;

public class GiveBloodAssistantFlow extends TabItem {

    public GiveBloodAssistantFlow() {
        super();
    }

    public GiveBloodAssistantFlow(boolean isSelected) {
        super(isSelected);
    }


    @Override
    public Bundle toBundle(final MainState mainState) {

        // A null payload passes the Serializable cast and is stored as a null extra. A
        // non-Serializable payload throws ClassCastException before the Bundle is returned.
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
        return R.drawable.ic_give_blood_assistance;
    }

    @Override
    public int getTitleId() {
        // No title string id is given, so 0 is returned.
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.giveblood_assistant;
    }

    @Override
    public int getId() {
        return R.id.flow_id_give_blood_assistant;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_give_blood_assistance;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_give_blood_assistance;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_give_blood_assistance;
    }

}
