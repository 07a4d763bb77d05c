/*
 * Callbacks the presenter uses to report a removal's result, plus role counts and a Context.
 */
package com.quaneto.ui.fragment.pendingmembers;

import android.content.Context;

import com.quaneto.enums.CommunityRole;
import com.quaneto.orm.feed.Member;

public interface PendingMembersView {
    int countByRole(CommunityRole role);

    void onRequestFailed();

    void onMemberRemoved(Member member);

    Context getViewContext();
}
