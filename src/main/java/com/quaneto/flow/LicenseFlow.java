/*
 * Describes one tab entry with a 24-sized drawable for layout, color and order and a 52-sized one
 * for the icon, plus fixed string and view ids. The current tab's payload goes into a Bundle. Both
 * a flag-taking and a no-argument constructor exist, and no fields are kept.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

public class LicenseFlow extends TabItem {

    /**
     * Passes the default-flow flag directly to TabItem.
     */
    public LicenseFlow(boolean defaultFlow) {
        super(defaultFlow);
    }

    @Override
    public Bundle toBundle(MainState mainState) {
        final Bundle bundle = new Bundle();
        // Takes the payload from the current tab, not from this entry. The cast throws
        // ClassCastException if that payload is not Serializable.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }

    // region Props

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        // Emits this single instance and completes.
        return io.reactivex.Observable.just(this);
    }

    /**
     * Calls TabItem's no-argument constructor implicitly, so the flag is left at TabItem's
     * default.
     */
    public LicenseFlow() {}

    @Override
    public int getLayoutId() {
        return R.drawable.ic_license_24;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.license;
    }

    @Override
    public int getId() {
        return R.id.flow_id_license;
    }

    @Override
    public int getIconId() {
        // The icon uses its own drawable instead of the one shared by the other drawable getters.
        return R.drawable.ic_license_52;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_license_24;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_license_24;
    }

    // endregion
}
