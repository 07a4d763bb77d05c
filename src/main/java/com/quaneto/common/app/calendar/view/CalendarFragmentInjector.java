/*
 * Fills CalendarFragment's package-private eventListPresenter and adapter fields from two
 * providers, which is how the event component injects the fragment when setupComponent runs.
 * injectMembers takes one get from each provider per call, while the static helpers assign an
 * instance that is passed in.
 */
package com.quaneto.common.app.calendar.view;

import javax.inject.Provider;

import com.quaneto.calendar.event.presenter.EventListPresenter;

public final class CalendarFragmentInjector implements dagger.MembersInjector<CalendarFragment> {
    private final Provider<EventListPresenter> presenterProvider;
    private final Provider<EventListAdapter> adapterProvider;

    public CalendarFragmentInjector(Provider<EventListPresenter> presenterProvider, Provider<EventListAdapter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public void injectMembers(CalendarFragment instance) {
        // Both fields are set on every call, before initData reads them.
        injectPresenter(instance, presenterProvider.get());
        injectAdapter(instance, adapterProvider.get());
    }


    public static void injectPresenter(CalendarFragment fragment, EventListPresenter presenter) {
        // Assigns the package-private field directly; must run before initData uses eventListPresenter.
        fragment.eventListPresenter = presenter;
    }

    public static void injectAdapter(CalendarFragment fragment, EventListAdapter adapter) {
        fragment.adapter = adapter;
    }

}
