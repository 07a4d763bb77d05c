/*
 * Describes one tab entry. It hands back fixed resource ids for its icons, menu label and view id,
 * and copies the current tab's payload into a Bundle. It holds no fields, so repeated calls return
 * the same values, and only toBundle depends on its input.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

public class AboutFlow extends TabItem {

    /**
     * This is the only constructor declared, so every instance must pass the default-flow flag,
     * which goes straight to TabItem.
     */
    public AboutFlow(boolean defaultFlow) {
        super(defaultFlow);
    }

    @Override
    public Bundle toBundle(MainState mainState) {
        final Bundle bundle = new Bundle();
        // The payload is taken from the state's current tab, not from this item. A
        // non-Serializable payload throws ClassCastException at the cast, while a null payload
        // passes through as a null value.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }



    // region Props

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        // Emits this single item and then completes.
        return io.reactivex.Observable.just(this);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_about;
    }

    @Override
    public int getTitleId() {
        // 0 is not a valid Android resource id, so no title resource is given.
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.about;
    }

    @Override
    public int getId() {
        return R.id.flow_id_about;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_about_big;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_about;
    }

    @Override
    public int getOrder() {
        // Reuses the drawable id that getLayoutId, getColorId and getOrder all return.
        return R.drawable.ic_about;
    }

    // endregion
}
