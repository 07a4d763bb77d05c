/*
 * Supplies one tab entry as a TabItem, with fixed resource ids, a Bundle that holds the current
 * tab's payload under "EXTRA_FLOWS", and a one-item stream of itself. Its only constructor takes a
 * selection flag, so there is no no-argument form and every caller must pass one.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;
import com.sarcs.members.R;

import java.io.Serializable;

public class WalletFlow extends TabItem {

    public WalletFlow(boolean isSelected) {
        super(isSelected);
    }

    @Override
    public Bundle toBundle(final MainState mainState) {

        final Bundle bundle = new Bundle();
        // Requires a non-null mainState and current tab. A payload that is not Serializable fails
        // the cast with ClassCastException.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {

        // Emits this instance once and then completes.
        return io.reactivex.Observable.just(this);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_wallet;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.wallet;
    }

    @Override
    public int getId() {
        return R.id.flow_id_wallet;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_wallet;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_wallet;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_wallet;
    }

}
