/*
 * Describes one tab entry whose getters return fixed ids, using a 24-sized drawable for layout,
 * color and order and a 52-sized one for the icon. toBundle forwards the current tab's payload. It
 * has only a flag-taking constructor and no fields.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

public class MarketFlow extends TabItem {

    /**
     * Since this is the sole constructor, every caller supplies the flag, which passes on to
     * TabItem.
     */
    public MarketFlow(boolean defaultFlow) {
        super(defaultFlow);
    }

    @Override
    public Bundle toBundle(MainState mainState) {
        final Bundle bundle = new Bundle();
        // A non-Serializable payload on the current tab makes this cast throw ClassCastException,
        // and a null payload is stored as null.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }



    // region Props

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        // Emits this instance once and completes.
        return io.reactivex.Observable.just(this);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_market_24;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.market;
    }

    @Override
    public int getId() {
        return R.id.flow_id_market;
    }

    @Override
    public int getIconId() {
        // The icon uses a separate drawable, while layout, color and order share the 24-sized one.
        return R.drawable.ic_market_52;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_market_24;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_market_24;
    }

    // endregion
}
