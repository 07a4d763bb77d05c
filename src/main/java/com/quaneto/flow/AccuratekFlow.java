/*
 * Describes one tab entry by returning fixed drawable, string and view ids, and it forwards the
 * current tab's payload to a new Bundle. Instances can be built with or without the default-flow
 * flag. No state is kept here, so the getters are constant.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

public class AccuratekFlow extends TabItem {

    /**
     * Forwards the flag to TabItem's flag-taking constructor.
     */
    public AccuratekFlow(boolean defaultFlow) {
        super(defaultFlow);
    }

    @Override
    public Bundle toBundle(MainState mainState) {
        final Bundle bundle = new Bundle();
        // The value stored under "EXTRA_FLOWS" is whatever the current tab carries. If that object
        // is not Serializable, the cast fails with ClassCastException.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }

    // region Props

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        // Produces a one-element stream holding this instance and then completes.
        return io.reactivex.Observable.just(this);
    }

    /**
     * Implicitly calls TabItem's no-argument constructor, so the flag keeps TabItem's own default.
     */
    public AccuratekFlow() {}

    @Override
    public int getLayoutId() {
        return R.drawable.ic_accuratek_24dp;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.accuratek;
    }

    @Override
    public int getId() {
        return R.id.flow_id_accuratek;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_accuratek_24dp;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_accuratek_24dp;
    }

    @Override
    public int getOrder() {
        // The same drawable id is returned by getLayoutId, getIconId, getColorId and this method.
        return R.drawable.ic_accuratek_24dp;
    }

    // endregion
}
