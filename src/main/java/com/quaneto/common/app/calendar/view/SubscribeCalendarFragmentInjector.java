package com.quaneto.common.app.calendar.view;

import com.quaneto.calendar.event.presenter.ClipboardPresenter;

public final class SubscribeCalendarFragmentInjector implements dagger.MembersInjector<SubscribeCalendarFragment> {

    public static void injectPresenter(SubscribeCalendarFragment fragment, ClipboardPresenter presenter) {
        // Assigns the package-private field directly; must run before initData uses presenter8.
        fragment.presenter8 = presenter;
    }
}
