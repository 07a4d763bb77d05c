package com.quaneto.auth.tasks;

import com.quaneto.k.z.auth.AuthApi;

import e.b_2;

public final class AccountLoadTaskInjector implements b_2<AccountLoadTask> {

    /**
     * Must run before buildUseCaseSingle, which dereferences source.
     */
    public static void injectSource(AccountLoadTask object, AuthApi source) {
        object.source = source;
    }

}
