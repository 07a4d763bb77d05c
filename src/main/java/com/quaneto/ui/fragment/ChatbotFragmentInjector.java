package com.quaneto.ui.fragment;

import com.quaneto.auth.tasks.AccountLoadTask;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the AccountLoadTask that BasePlansFragment runs in onViewCreated.
 */
public final class ChatbotFragmentInjector implements MembersInjector<BasePlansFragment> {
    private final Provider<AccountLoadTask> presenterProvider;

    public ChatbotFragmentInjector(Provider<AccountLoadTask> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BasePlansFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(BasePlansFragment instance, AccountLoadTask presenter) {
      instance.accountLoadTask = presenter;
    }
}
