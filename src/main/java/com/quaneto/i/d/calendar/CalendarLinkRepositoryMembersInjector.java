/*
 * Fills CalendarLinkRepository's package-private restApi field, which its constructor leaves
 * unset, so the repository can reach the REST services.
 */
package com.quaneto.i.d.calendar;

import com.quaneto.i.network.ApiServiceProvider;

import javax.inject.Provider;

public final class CalendarLinkRepositoryMembersInjector implements dagger.MembersInjector<CalendarLinkRepository> {
    private Provider<ApiServiceProvider> restApiProvider;

    /**
     * Static entry point that CalendarLinkRepositoryFactory calls; it replaces any value set
     * earlier.
     */
    public static void injectRestApi(CalendarLinkRepository instance, ApiServiceProvider restApi) {
        instance.restApi = restApi;
    }

    @Override
    public void injectMembers(CalendarLinkRepository instance) {
        injectRestApi(instance, restApiProvider.get());
    }
}
