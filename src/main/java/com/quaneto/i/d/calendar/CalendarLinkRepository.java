/*
 * Builds a full calendar URL by fetching a link path from the server and prefixing it with the
 * base URL passed to the constructor, and serves that URL as its NameProvider name.
 */
package com.quaneto.i.d.calendar;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.k.z.name.NameProvider;

import io.reactivex.Single;

public class CalendarLinkRepository implements NameProvider {

    /**
     * Filled after construction by CalendarLinkRepositoryMembersInjector; getName dereferences it,
     * so it must be set before the first call.
     */
    ApiServiceProvider restApi;
    String restBaseUrl;

    public CalendarLinkRepository(String restBaseUrl) {
        this.restBaseUrl = restBaseUrl;
    }

    @Override
    public Single<String> getName() {
        return restApi.getService(CalendarApi.class)
                .getCalendarLink()
                .map(response -> restBaseUrl + response.body());
    }
}
