/*
 * Describes a tab entry whose getters return one shared drawable id plus fixed string and view
 * ids. toBundle copies the current tab's payload. No constructor is declared, so TabItem's
 * no-argument constructor is used.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

/**
 * Java supplies a public no-argument constructor here.
 */
public class InsightsFlow extends TabItem {

    @Override
    public Bundle toBundle(MainState mainState) {
        final Bundle bundle = new Bundle();
        // Throws ClassCastException when the current tab's payload is not Serializable, and stores
        // null when the payload is null.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }



    // region Props

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        // Emits this entry once and then completes.
        return io.reactivex.Observable.just(this);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_insights;
    }

    @Override
    public int getTitleId() {
        // 0 is not a valid resource id, so no title resource is given.
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.app_insigth;
    }

    @Override
    public int getId() {
        return R.id.flow_id_insights;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_insights;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_insights;
    }

    @Override
    public int getOrder() {
        // Returns the same drawable id as getLayoutId, getIconId and getColorId.
        return R.drawable.ic_insights;
    }

    // endregion
}
