/*
 * The calls the presenter makes on the confirm screen, which InviteConfirmFragment implements.
 */
package com.quaneto.ui.fragment.invite;

import com.quaneto.orm.feed.Member;

import java.util.Set;

public interface InviteConfirmView {
    String getCommunityId();

    void onInvited();

    void showErrorMessage(int errorMessage);

    Set<Member> getSelectedUsers();
}
