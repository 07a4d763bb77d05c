/*
 * Describes a tab entry whose getters return fixed drawable, string and view ids. It copies the
 * payload of the current tab into a Bundle. No constructor or field is declared, so instances
 * differ only in what TabItem holds.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

/**
 * Java's default constructor applies here and calls TabItem's no-argument constructor.
 */
public class ConnectFlow extends TabItem {

    @Override
    public Bundle toBundle(MainState mainState) {
        final Bundle bundle = new Bundle();
        // Throws ClassCastException when the current tab's payload is not Serializable. A null
        // payload is stored as null.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }



    // region Props

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        // Emits this instance once, then completes.
        return io.reactivex.Observable.just(this);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_connect_24;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.connect;
    }

    @Override
    public int getId() {
        return R.id.flow_id_connect;
    }

    @Override
    public int getIconId() {
        // The icon uses its own drawable, while layout, color and order share the 24-sized one.
        return R.drawable.ic_connect_52;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_connect_24;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_connect_24;
    }

    // endregion
}
