package com.quaneto.ui.fragment;

import com.quaneto.network.request.VolunteeringDetailsRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Assigns contentLoader directly, so that field must stay visible within this package.
 */
public final class ScreenFieldInjector implements MembersInjector<WebContentFragment> {
    private final Provider<VolunteeringDetailsRequest> fieldProvider;

    public ScreenFieldInjector(Provider<VolunteeringDetailsRequest> fieldProvider) {
        this.fieldProvider = fieldProvider;
    }

    @Override
    public void injectMembers(WebContentFragment instance) {
        injectField(instance, fieldProvider.get());
    }

    public static void injectField(WebContentFragment instance, VolunteeringDetailsRequest contentLoader) {
        instance.contentLoader = contentLoader;
    }
}
