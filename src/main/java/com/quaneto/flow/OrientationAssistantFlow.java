/*
 * Describes one tab entry with a single drawable id returned by its layout, icon, color and order
 * getters, plus constant string and view ids. toBundle copies the current tab's payload into a
 * Bundle. The class offers a flag-taking and a no-argument constructor and keeps no fields.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

public class OrientationAssistantFlow extends TabItem {

    /**
     * Forwards the default-flow flag unchanged to TabItem.
     */
    public OrientationAssistantFlow(boolean defaultFlow) {
        super(defaultFlow);
    }

    @Override
    public Bundle toBundle(MainState mainState) {
        final Bundle bundle = new Bundle();
        // Reads the payload from the state's current tab rather than from this entry. A payload
        // that is not Serializable fails the cast with ClassCastException, and a null payload is
        // stored as null.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }



    // region Props

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        // Emits this instance as the only item, then completes.
        return io.reactivex.Observable.just(this);
    }

    /**
     * Implicitly calls TabItem's no-argument constructor, so the flag is left at TabItem's
     * default.
     */
    public OrientationAssistantFlow() {}

    @Override
    public int getLayoutId() {
        return R.drawable.ic_orientation_assistant;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.orientation_assistant;
    }

    @Override
    public int getId() {
        return R.id.flow_id_orientation_assistant;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_orientation_assistant;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_orientation_assistant;
    }

    @Override
    public int getOrder() {
        // Returns the same drawable id as the layout, icon and color getters.
        return R.drawable.ic_orientation_assistant;
    }

    // endregion
}
