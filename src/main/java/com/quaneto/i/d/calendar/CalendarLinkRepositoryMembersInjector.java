package com.quaneto.i.d.calendar;

import com.quaneto.i.network.ApiServiceProvider;

import h.a.a_2;

public final class CalendarLinkRepositoryMembersInjector implements e.b_2<CalendarLinkRepository> {
    private a_2<ApiServiceProvider> restApiProvider;

    /**
     * This assigns the package-private field, so the injector must stay in this package.
     */
    public static void injectRestApi(CalendarLinkRepository instance, ApiServiceProvider restApi) {
        instance.restApi = restApi;
    }
}
