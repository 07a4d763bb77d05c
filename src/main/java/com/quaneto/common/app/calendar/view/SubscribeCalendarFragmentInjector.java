/*
 * Fills SubscribeCalendarFragment's package-private clipboardPresenter from a provider when the
 * event component injects the fragment during setupComponent. injectMembers takes one instance per
 * call, and injectPresenter assigns an instance that is passed in.
 */
package com.quaneto.common.app.calendar.view;

import javax.inject.Provider;

import com.quaneto.calendar.event.presenter.ClipboardPresenter;

public final class SubscribeCalendarFragmentInjector implements dagger.MembersInjector<SubscribeCalendarFragment> {
    private final Provider<ClipboardPresenter> presenterProvider;

    public SubscribeCalendarFragmentInjector(Provider<ClipboardPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SubscribeCalendarFragment instance) {
        // Runs before initData, which attaches and creates this presenter.
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectPresenter(SubscribeCalendarFragment fragment, ClipboardPresenter presenter) {
        // Assigns the package-private field directly; must run before initData uses clipboardPresenter.
        fragment.clipboardPresenter = presenter;
    }
}
