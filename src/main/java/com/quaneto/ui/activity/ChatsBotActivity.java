/*
 * Opens a fragment host whose screen type and arguments both come from the launching intent's
 * extras.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

/**
 * Hosts the chat bot screen given by the intent's fragment id.
 */

public class ChatsBotActivity extends FragmentHostActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chats_bot;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        Bundle bundle = getIntent().getExtras();
        // The extras must hold a ScreenType under the fragment id key, and the same bundle is then
        // passed whole as that fragment's arguments.
        pushFragment((ScreenType) bundle.getSerializable("com.sarcs.members.EXTRA_FRAGMENT_ID"),
                getIntent() == null ? null : bundle);
    }
}
