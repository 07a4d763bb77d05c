/*
 * Implements NetworkComponent with no outside inputs: the Builder carries nothing, and create
 * simply builds it. Three providers are each wrapped in DoubleCheck, so the registry, the data and
 * the handler are each made once per component on first use and then reused. Every
 * DeepLinkActivity injected by the same component receives one shared handler. The getters return
 * the same registry and data instances that the handler's factory was given providers for.
 */
package com.quaneto.di.network;

import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.deeplink.data.DeepLinkDataFactory;
import com.quaneto.deeplink.data.DeepLinkHandler;
import com.quaneto.deeplink.data.DeepLinkHandlerFactory;
import com.quaneto.deeplink.data.DeepLinkRegistry;
import com.quaneto.deeplink.data.DeepLinkRegistryFactory;
import com.quaneto.deeplink.ui.DeepLinkActivity;
import com.quaneto.deeplink.ui.DeepLinkActivityInjector;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class NetworkComponentImpl implements NetworkComponent {
    private Provider<DeepLinkRegistry> deepLinkRegistryProvider;

    private Provider<DeepLinkData> deepLinkDataProvider;

    private Provider<DeepLinkHandler> deepLinkHandlerProvider;

    /**
     * The builder argument is unused because nothing is configured; all state comes from the
     * factories.
     */
    private void initialize(final Builder builder) {
        this.deepLinkRegistryProvider =
                DoubleCheck.provider(DeepLinkRegistryFactory.getInstance());
        this.deepLinkDataProvider =
                DoubleCheck.provider(DeepLinkDataFactory.getInstance());
        // Built after the other two because it captures their providers. The handler therefore
        // holds the same registry and data that getDeepLinkRegistry and getDeepLinkData return.
        this.deepLinkHandlerProvider =
                DoubleCheck.provider(
                        DeepLinkHandlerFactory.create(deepLinkRegistryProvider, deepLinkDataProvider));
    }

    /**
     * Equivalent to new Builder().build(); each call yields a separate component with its own
     * cached registry, data and handler.
     */
    public static NetworkComponent create() {
        return new Builder().build();
    }

    @Override
    public DeepLinkData getDeepLinkData() {
        // Repeated calls on one component return the same DeepLinkData instance.
        return deepLinkDataProvider.get();
    }

    private NetworkComponentImpl(Builder builder) {
        initialize(builder);
    }

    private DeepLinkActivity injectRequestObject(DeepLinkActivity instance) {
        // The first injection creates the handler; every later injection on this component reuses
        // it.
        DeepLinkActivityInjector.injectHandler(instance, deepLinkHandlerProvider.get());
        return instance;
    }

    @Override
    public void injectRequest(DeepLinkActivity activity) {
        injectRequestObject(activity);
    }

    @Override
    public DeepLinkRegistry getDeepLinkRegistry() {
        return deepLinkRegistryProvider.get();
    }

    public static final class Builder {
        private Builder() {
        }

        public NetworkComponent build() {
            return new NetworkComponentImpl(this);
        }
    }
}
