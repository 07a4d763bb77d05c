/*
 * Dagger members injector that sets WebContentFragment's contentLoader field from one provider
 * instance per injectMembers call; the static method only assigns the field.
 */
package com.quaneto.ui.fragment;

import com.quaneto.network.request.VolunteeringDetailsRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ScreenFieldInjector implements MembersInjector<WebContentFragment> {
    private final Provider<VolunteeringDetailsRequest> contentLoaderProvider;

    public ScreenFieldInjector(Provider<VolunteeringDetailsRequest> contentLoaderProvider) {
        this.contentLoaderProvider = contentLoaderProvider;
    }

    @Override
    public void injectMembers(WebContentFragment instance) {
        injectContentLoader(instance, contentLoaderProvider.get());
    }

    public static void injectContentLoader(WebContentFragment instance, VolunteeringDetailsRequest contentLoader) {
        instance.contentLoader = contentLoader;
    }
}
