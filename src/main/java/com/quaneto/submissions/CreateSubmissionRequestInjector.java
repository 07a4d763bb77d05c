package com.quaneto.submissions;

import com.quaneto.k.z.lookup.UserLookupApi;

import e.b_2;

public final class CreateSubmissionRequestInjector implements b_2<LicenseService> {
    /**
     * Assigns the package-private api field directly; call this before building.
     */
    public static void injectApi(LicenseService instance, UserLookupApi api) {
        instance.api = api;
    }
}
