/*
 * Dagger member injector for AbsHomeFragment: create wraps a presenter provider, and each
 * injectMembers call takes one presenter from it and stores it through injectPresenter.
 */
package com.quaneto.common.app.home.view;

import com.quaneto.app.feature.home.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the injected presenter straight into the fragment's package-private field.
 */
public final class HomeFragmentInjector implements MembersInjector<AbsHomeFragment> {
    private final Provider<HomePresenter> presenterProvider;

    public HomeFragmentInjector(Provider<HomePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AbsHomeFragment> create(Provider<HomePresenter> presenterProvider) {
        return new HomeFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AbsHomeFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static so generated components can set a presenter directly; it must share AbsHomeFragment's
     * package to write the field.
     */
    public static void injectPresenter(AbsHomeFragment instance, HomePresenter presenter) {
        instance.presenter = presenter;
    }
}
