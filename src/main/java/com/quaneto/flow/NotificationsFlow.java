/*
 * Describes a tab entry with a single drawable id, fixed string and view ids, and a color id of 0.
 * toBundle forwards the current tab's payload. No constructor is declared, so TabItem's
 * no-argument constructor runs.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

/**
 * Java supplies the public no-argument constructor for this class.
 */
public class NotificationsFlow extends TabItem {

    @Override
    public Bundle toBundle(MainState mainState) {
        final Bundle bundle = new Bundle();
        // Throws ClassCastException when the current tab's payload is not Serializable, and stores
        // null for a null payload.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }

    // region Props

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        // Emits only this item and completes.
        return io.reactivex.Observable.just(this);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_notifications_24dp;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.notifications;
    }

    @Override
    public int getId() {
        return R.id.flow_id_notifications;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_notifications_24dp;
    }

    @Override
    public int getColorId() {
        // 0 is not a valid resource id, so no color resource is given.
        return 0;
    }

    @Override
    public int getOrder() {
        // Reuses the drawable id returned by getLayoutId and getIconId.
        return R.drawable.ic_notifications_24dp;
    }

    // endregion
}
