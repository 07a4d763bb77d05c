/*
 * Describes one tab entry whose restriction is decided at call time from the UserSession
 * singleton, while its other getters return fixed drawable, string and view ids. toBundle copies
 * the current tab's payload into a Bundle. It has only the flag-taking constructor and no fields.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.session.UserSession;

import java.io.Serializable;

public class MessagesFlow extends TabItem {

    /**
     * The only constructor, so the flag is required and goes straight to TabItem.
     */
    public MessagesFlow(boolean defaultFlow) {
        super(defaultFlow);
    }

    @Override
    public Bundle toBundle(MainState mainState) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        // Throws ClassCastException when the current tab's payload does not implement
        // Serializable.
        return bundle;
    }

    @Override
    public boolean isRestricted() {
        // The session is queried on each call rather than cached here, so the answer changes
        // whenever the session's enabled flag changes. It returns the value of isEnabled directly,
        // so an enabled session gives true.
        return UserSession.getInstance().isEnabled();
    }

    // region Props

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        // Emits this instance once and then completes.
        return io.reactivex.Observable.just(this);
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_messages_24dp;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.messages;
    }

    @Override
    public int getId() {
        return R.id.flow_id_messages;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_messages_24dp;
    }

    @Override
    public int getColorId() {
        // 0 is not a valid resource id, so no color resource is given.
        return 0;
    }

    @Override
    public int getOrder() {
        // Shares the drawable id returned by getLayoutId and getIconId.
        return R.drawable.ic_messages_24dp;
    }

    // endregion
}
