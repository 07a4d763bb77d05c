package com.quaneto.common.app.calendar.view;

import com.quaneto.calendar.event.presenter.EventListPresenter;

public final class CalendarFragmentInjector implements dagger.MembersInjector<CalendarFragment> {

    public static void injectPresenter(CalendarFragment fragment, EventListPresenter presenter) {
        // Assigns the package-private field directly; must run before initData uses presenter7.
        fragment.presenter7 = presenter;
    }

    public static void injectAdapter(CalendarFragment fragment, EventListAdapter adapter) {
        fragment.adapter = adapter;
    }

}
