/*
 * Dagger factory that builds a new UserStateSaver on every get, using the Context the injected
 * provider returns at that moment. create does the same without a provider.
 */
package com.quaneto.helpers;

import android.content.Context;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<UserStateSaver> { 

    public static UserStateSaver create(Context context) {
        return new UserStateSaver(context);
    }

    private final javax.inject.Provider<Context> contextProvider;

    public ServiceFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public UserStateSaver get() {
        return create(contextProvider.get());
    }
}
