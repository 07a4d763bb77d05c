/*
 * Supplies BasePlansFragment with its AccountLoadTask by taking one from the provider on each
 * injectMembers call and writing it straight into the fragment's package-visible field.
 */
package com.quaneto.ui.fragment;

import com.quaneto.auth.tasks.AccountLoadTask;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatbotFragmentInjector implements MembersInjector<BasePlansFragment> {
    private final Provider<AccountLoadTask> accountLoadTaskProvider;

    public ChatbotFragmentInjector(Provider<AccountLoadTask> accountLoadTaskProvider) {
        this.accountLoadTaskProvider = accountLoadTaskProvider;
    }

    @Override
    public void injectMembers(BasePlansFragment instance) {
        injectAccountLoadTask(instance, accountLoadTaskProvider.get());
    }

    public static void injectAccountLoadTask(BasePlansFragment instance, AccountLoadTask accountLoadTask) {
      instance.accountLoadTask = accountLoadTask;
    }
}
