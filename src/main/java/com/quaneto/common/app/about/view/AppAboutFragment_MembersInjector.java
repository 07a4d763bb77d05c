/*
 * Assigns an AboutPresenter from its provider to AppAboutFragment's package-private presenter
 * field. Each injectMembers call takes one value from the provider, while injectPresenter lets a
 * caller supply one directly.
 */
package com.quaneto.common.app.about.view;

import javax.inject.Provider;

import com.quaneto.about.presenter.AboutPresenter;

public final class AppAboutFragment_MembersInjector implements dagger.MembersInjector<AppAboutFragment> {
    private final Provider<AboutPresenter> presenterProvider;

    public AppAboutFragment_MembersInjector(Provider<AboutPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(AppAboutFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(AppAboutFragment instance, AboutPresenter presenter) {
        instance.presenter = presenter;
    }


}
