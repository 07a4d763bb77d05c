package com.quaneto.auth.tasks;

import com.quaneto.k.z.auth.AuthApi;

import e.MembersInjector;

/**
 * Sets the package-visible authApi field, which must happen before the task is built.
 */
public final class ProfileFetchTaskInjector implements MembersInjector<ProfileFetchTask> {
    public static void injectAuthApi(ProfileFetchTask instance,
                                     AuthApi authApi) {
        instance.authApi = authApi;
    }
}
