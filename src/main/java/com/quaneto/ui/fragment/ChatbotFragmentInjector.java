package com.quaneto.ui.fragment;

import com.quaneto.auth.tasks.AccountLoadTask;

import dagger.MembersInjector;

/**
 * Sets the AccountLoadTask that BasePlansFragment runs in onViewCreated.
 */
public final class ChatbotFragmentInjector implements MembersInjector<BasePlansFragment> {

    public static void injectPresenter(BasePlansFragment instance, AccountLoadTask presenter) {
      instance.accountLoadTask = presenter;
    }
}
