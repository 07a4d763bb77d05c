/*
 * A Dagger members injector that fills BranchSelectFragment's presenter field from a provider,
 * assigning the package-private field directly from within the same package.
 */
package com.quaneto.authentication.branch.view;

import com.quaneto.authentication.paging.presenter.ContactListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BranchSelectFragment_MembersInjector implements MembersInjector<BranchSelectFragment> {
    private final Provider<ContactListPresenter> presenterProvider;

    public BranchSelectFragment_MembersInjector(Provider<ContactListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BranchSelectFragment instance) {
        // Each injection calls get() again; whether this returns a shared presenter depends on how
        // the provider is scoped.
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(BranchSelectFragment instance, ContactListPresenter presenter) {
        instance.presenter = presenter;
    }
}
