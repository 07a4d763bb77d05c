/*
 * Describes one tab entry through constant drawable, string and view ids, and it passes the
 * payload of whichever tab is current into a Bundle. Both a flag-taking and a no-argument
 * constructor exist. The class has no fields, so each getter returns the same id every time.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

public class CareerAssistantFlow extends TabItem {

    /**
     * Hands the default-flow flag to TabItem unchanged.
     */
    public CareerAssistantFlow(boolean defaultFlow) {
        super(defaultFlow);
    }

    @Override
    public Bundle toBundle(MainState mainState) {
        final Bundle bundle = new Bundle();
        // The current tab's payload is stored under "EXTRA_FLOWS". The cast throws
        // ClassCastException for a payload that does not implement Serializable, and a null
        // payload is stored as null.
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return bundle;
    }

    // region Props

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        // Emits just this instance and completes.
        return io.reactivex.Observable.just(this);
    }

    /**
     * Relies on TabItem's no-argument constructor, so the flag is left at TabItem's default.
     */
    public CareerAssistantFlow() {}

    @Override
    public int getLayoutId() {
        return R.drawable.ic_career_assitant_bot;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.career_assistant;
    }

    @Override
    public int getId() {
        return R.id.flow_id_career_assistant;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_career_assitant_bot;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_career_assitant_bot;
    }

    @Override
    public int getOrder() {
        // Returns the same drawable id as the layout, icon and color getters.
        return R.drawable.ic_career_assitant_bot;
    }

    // endregion
}
