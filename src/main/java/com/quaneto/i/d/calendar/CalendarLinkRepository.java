package com.quaneto.i.d.calendar;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.k.z.name.NameProvider;

import g.b.z;

public class CalendarLinkRepository implements NameProvider {

    /**
     * This is null until injectRestApi runs, so getName needs injection first.
     */
    ApiServiceProvider restApi;
    String restBaseUrl;

    public CalendarLinkRepository(String restBaseUrl) {
        this.restBaseUrl = restBaseUrl;
    }

    @Override
    public z<String> getName() {
        return restApi.getService(CalendarApi.class)
                .getCalendarLink()
                .d(response -> restBaseUrl + response.body());
    }
}
