/*
 * Dagger factory that builds CalendarLinkRepository in two steps: the base URL goes into the
 * constructor, and then the members injector writes the ApiServiceProvider into the repository's
 * field. Each get() call asks both providers afresh and returns a new repository, so no instance
 * is cached here.
 */
package com.quaneto.i.d.calendar;

import com.quaneto.i.network.ApiServiceProvider;

import javax.inject.Provider;

public final class CalendarLinkRepositoryFactory implements dagger.internal.Factory<CalendarLinkRepository> {
    private final Provider<String> restUrlProvider;
    private final Provider<ApiServiceProvider> restApiProvider;

    public CalendarLinkRepositoryFactory(Provider<String> restUrlProvider,
                                  Provider<ApiServiceProvider> restApiProvider) {
        this.restUrlProvider = restUrlProvider;
        this.restApiProvider = restApiProvider;
    }

    public static CalendarLinkRepositoryFactory create(Provider<String> restUrlProvider,
                                       Provider<ApiServiceProvider> restApiProvider) {
        return new CalendarLinkRepositoryFactory(restUrlProvider, restApiProvider);
    }

    /**
     * The order is required: the object must exist before its restApi field can be written, and
     * getName would throw until that write happens.
     */
    public static CalendarLinkRepository newInstance(Provider<String> restUrlProvider,
                                     Provider<ApiServiceProvider> restApiProvider) {
        CalendarLinkRepository instance = new CalendarLinkRepository(restUrlProvider.get());
        CalendarLinkRepositoryMembersInjector.injectRestApi(instance, restApiProvider.get());
        return instance;
    }

    @Override
    public CalendarLinkRepository get() {
        return newInstance(restUrlProvider, restApiProvider);
    }
}
