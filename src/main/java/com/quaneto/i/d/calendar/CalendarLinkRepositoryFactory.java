package com.quaneto.i.d.calendar;

import com.quaneto.i.network.ApiServiceProvider;

import h.a.a_2;

public final class CalendarLinkRepositoryFactory implements e.c.b_2<CalendarLinkRepository> {
    private final a_2<String> restUrlProvider;
    private final a_2<ApiServiceProvider> restApiProvider;

    public CalendarLinkRepositoryFactory(a_2<String> restUrlProvider,
                                  a_2<ApiServiceProvider> restApiProvider) {
        this.restUrlProvider = restUrlProvider;
        this.restApiProvider = restApiProvider;
    }

    public static CalendarLinkRepositoryFactory create(a_2<String> restUrlProvider,
                                       a_2<ApiServiceProvider> restApiProvider) {
        return new CalendarLinkRepositoryFactory(restUrlProvider, restApiProvider);
    }

    /**
     * The base URL goes through the constructor, and restApi only through the injector. Skipping
     * that second step leaves getName with a null restApi.
     */
    public static CalendarLinkRepository newInstance(a_2<String> restUrlProvider,
                                     a_2<ApiServiceProvider> restApiProvider) {
        CalendarLinkRepository instance = new CalendarLinkRepository(restUrlProvider.get());
        CalendarLinkRepositoryMembersInjector.injectRestApi(instance, restApiProvider.get());
        return instance;
    }

    /**
     * Each call builds a new repository and reads both providers again.
     */
    @Override
    public CalendarLinkRepository get() {
        return newInstance(restUrlProvider, restApiProvider);
    }
}
