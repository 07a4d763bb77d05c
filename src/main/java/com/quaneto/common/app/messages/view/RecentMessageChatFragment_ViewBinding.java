/*
 * Connects RecentMessageChatFragment to its view pager and tab layout: the constructor finds both
 * by id in the given root and writes them into the fragment's fields, and unbind clears them. The
 * first unbind drops the fragment reference, so a second one throws.
 */
package com.quaneto.common.app.messages.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sarcs.members.R;

public class RecentMessageChatFragment_ViewBinding implements Unbinder {
    private RecentMessageChatFragment target;

    @UiThread
    public RecentMessageChatFragment_ViewBinding(RecentMessageChatFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing or wrongly typed view fails here at bind time.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentMessageChatFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabs = null;
    }
}
