/*
 * Hosts the chat screens in one fragment container. onCreate starts it with
 * RecentMessageChatFragment added, and showContactList swaps in the contact list.
 */
package com.quaneto.common.app.messages.view;

import android.os.Bundle;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.callbacks.ScreenView;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class ChatContactsActivity extends BaseActivity implements ScreenView {

    /**
     * Each call replaces whatever fragment is in the container with a new ChatContactListFragment.
     */
    public void showContactList() {
        super.replaceFragment(R.id.fragment_container, new ChatContactListFragment());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        addFragment(R.id.fragment_container, new RecentMessageChatFragment());
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_contacts;

    }

    @Override
    public void refresh() {

    }

    @Override
    public void pushFragment(ScreenType screenType, Bundle bundle) {

    }

    @Override
    public void pushFragment(ScreenType screenType, Bundle bundle, boolean flag) {

    }

}
