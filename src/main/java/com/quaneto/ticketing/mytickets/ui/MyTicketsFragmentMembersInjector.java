/*
 * Sets the fragment's package-private presenter field, implementing Dagger's MembersInjector.
 * injectMembers takes a presenter from the provider on each call, and the static injectPresenter
 * lets a component assign the field directly.
 */
package com.quaneto.ticketing.mytickets.ui;

import com.quaneto.ticketing.presenter.MyTicketsPresenter;

public final class MyTicketsFragmentMembersInjector implements dagger.MembersInjector<MyTicketsFragment> {
    public static void injectPresenter(MyTicketsFragment instance, MyTicketsPresenter presenter) {
        instance.presenter = presenter;
    }

    private final javax.inject.Provider<MyTicketsPresenter> presenterProvider;

    public MyTicketsFragmentMembersInjector(javax.inject.Provider<MyTicketsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MyTicketsFragment instance) {
        // Whether this hands over a new or a shared presenter depends on how the provider is
        // bound.
        injectPresenter(instance, presenterProvider.get());
    }
}
