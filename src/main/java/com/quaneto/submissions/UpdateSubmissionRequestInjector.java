package com.quaneto.submissions;

import com.quaneto.k.z.lookup.UserLookupApi;

import e.b_2;

public final class UpdateSubmissionRequestInjector implements b_2<LicenseUpdater> {
    /**
     * Assigns the package-private api field directly; call this before building.
     */
    public static void injectApi(LicenseUpdater instance, UserLookupApi api) {
        instance.api = api;
    }
}
