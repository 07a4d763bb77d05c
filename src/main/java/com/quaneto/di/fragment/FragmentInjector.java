/*
 * Contract for filling the members of the two messaging fragments in place. FragmentComponentImpl
 * implements it, and instances come from its builder.
 */
package com.quaneto.di.fragment;

import com.quaneto.common.app.messages.view.ChatContactListFragment;
import com.quaneto.common.app.messages.view.RecentMessageChatFragment;

public interface FragmentInjector {
    void injectRecentMessageChatFragment(RecentMessageChatFragment fragment) ;

    void injectChatContactListFragment(ChatContactListFragment fragment);
}
