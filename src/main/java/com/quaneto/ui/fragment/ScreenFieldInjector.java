package com.quaneto.ui.fragment;

import com.quaneto.network.request.VolunteeringDetailsRequest;

import e.b_2;

/**
 * Assigns contentLoader directly, so that field must stay visible within this package.
 */
public final class ScreenFieldInjector implements b_2<WebContentFragment> {
    public static void injectField(WebContentFragment instance, VolunteeringDetailsRequest contentLoader) {
        instance.contentLoader = contentLoader;
    }
}
