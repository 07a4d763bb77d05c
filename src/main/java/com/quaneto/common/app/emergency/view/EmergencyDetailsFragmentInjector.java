package com.quaneto.common.app.emergency.view;

import com.quaneto.feature.comment.ui.CommentAdapter;
import com.quaneto.alert.details.EmergencyAlertDetailsFragment;

import dagger.MembersInjector;

/**
 * Injects dependencies into EmergencyDetailsFragment fields
 */
public final class EmergencyDetailsFragmentInjector implements MembersInjector<EmergencyDetailsFragment> {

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
