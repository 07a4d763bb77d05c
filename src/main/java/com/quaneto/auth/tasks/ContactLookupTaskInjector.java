package com.quaneto.auth.tasks;

import com.quaneto.k.z.auth.AuthApi;

import e.MembersInjector;

/**
 * Sets the package-visible authApi field, which must happen before the task is built.
 */
public final class ContactLookupTaskInjector implements MembersInjector<ContactLookupTask> {
    public static void injectAuthApi(ContactLookupTask instance,
                                     AuthApi authApi) {
        instance.authApi = authApi;
    }
}
