package com.quaneto.common.app.emergency.view;

import com.quaneto.feature.comment.ui.CommentAdapter;
import com.quaneto.alert.details.EmergencyAlertDetailsFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects dependencies into EmergencyDetailsFragment fields
 */
public final class EmergencyDetailsFragmentInjector implements MembersInjector<EmergencyDetailsFragment> {
    private final Provider<EmergencyAlertDetailsFragment> presenterProvider;
    private final Provider<CommentAdapter> adapterProvider;

    public EmergencyDetailsFragmentInjector(Provider<EmergencyAlertDetailsFragment> presenterProvider, Provider<CommentAdapter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public void injectMembers(EmergencyDetailsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectAdapter(instance, adapterProvider.get());
    }


    /**
     * Injects the presenter instance into the fragment field
     * @param instance Fragment to inject into
     * @param injectedValue Injected presenter instance
     */
    public static void injectPresenter(EmergencyDetailsFragment instance, EmergencyAlertDetailsFragment injectedValue) {
        // Stores the value exactly as given, with no null check.
        instance.presenter = injectedValue;
    }

    /**
     * Injects the adapter instance into the fragment field
     * @param instance Fragment to inject into
     * @param injectedValue Injected adapter instance
     */
    public static void injectAdapter(EmergencyDetailsFragment instance, CommentAdapter injectedValue) {
        // Stores the value exactly as given, with no null check.
        instance.adapter = injectedValue;
    }
}
