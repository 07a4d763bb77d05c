package com.quaneto.common.app.about.view;

import com.quaneto.about.presenter.AboutPresenter;

public final class AppAboutFragment_MembersInjector implements dagger.MembersInjector<AppAboutFragment> {
    /**
     * Sets the presenter field directly, so that field cannot be private.
     */
    public static void injectPresenter(AppAboutFragment instance, AboutPresenter presenter) {
        instance.presenter = presenter;
    }


}
