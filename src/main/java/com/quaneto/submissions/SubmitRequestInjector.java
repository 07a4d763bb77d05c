package com.quaneto.submissions;

import com.quaneto.k.z.lookup.UserLookupApi;

import e.b_2;

public final class SubmitRequestInjector implements b_2<LicenseCreator> {
    /**
     * Assigns the package-private api field directly; call this before building.
     */
    public static void injectApi(LicenseCreator instance, UserLookupApi api) {
        instance.api = api;
    }
}
