/*
 * Describes one tab entry with a menu label and drawable ids but a color id of 0. It forwards the
 * current tab's payload through a Bundle. It has a single flag-taking constructor and no fields.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

public class ContactSupportFlow extends TabItem {

    /**
     * Callers must give the default-flow flag, which passes unchanged to TabItem.
     */
    public ContactSupportFlow(boolean defaultFlow) {
        super(defaultFlow);
    }

    @Override
    public Bundle toBundle(MainState mainState) {
        final Bundle bundle = new Bundle();
        // Uses the current tab's payload rather than anything held by this item. The cast fails
        // with ClassCastException if that payload is not Serializable.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }



    // region Props

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        // Emits only this instance and then completes.
        return io.reactivex.Observable.just(this);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_contact_suppot;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.contact_support;
    }

    @Override
    public int getId() {
        return R.id.flow_id_contact_support;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_contact_suppot;
    }

    @Override
    public int getColorId() {
        // 0 is not a valid resource id, so no color resource is supplied, unlike in most of the
        // other entries.
        return 0;
    }

    @Override
    public int getOrder() {
        // Shares the drawable id also returned by getLayoutId and getIconId.
        return R.drawable.ic_contact_suppot;
    }

    // endregion
}
