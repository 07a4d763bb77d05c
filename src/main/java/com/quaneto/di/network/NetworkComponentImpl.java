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

/**
 * Needs no outside input. All three bindings are cached per component, and create() returns a new
 * component, and so new instances, on each call.
 */
public final class NetworkComponentImpl implements NetworkComponent {
    private Provider<DeepLinkRegistry> apiServiceProvider;

    private Provider<DeepLinkData> interceptorProvider;

    private Provider<DeepLinkHandler> clientProvider;

    private void initialize(final Builder builder) {
        this.apiServiceProvider =
                DoubleCheck.provider(DeepLinkRegistryFactory.getInstance());
        this.interceptorProvider =
                DoubleCheck.provider(DeepLinkDataFactory.getInstance());
        // Built after the other two because it captures their providers. The handler therefore
        // holds the same registry and data that getApiService and getInterceptor return.
        this.clientProvider =
                DoubleCheck.provider(
                        DeepLinkHandlerFactory.create(apiServiceProvider, interceptorProvider));
    }

    /**
     * The only way to obtain an instance, since the builder's constructor is private.
     */
    public static NetworkComponent create() {
        return new Builder().build();
    }

    @Override
    public DeepLinkData getInterceptor() {
        return interceptorProvider.get();
    }

    private NetworkComponentImpl(Builder builder) {
        initialize(builder);
    }

    private DeepLinkActivity injectRequestObject(DeepLinkActivity instance) {
        // Every activity injected through this component gets the same handler.
        DeepLinkActivityInjector.injectHandler(instance, clientProvider.get());
        return instance;
    }

    @Override
    public void injectRequest(DeepLinkActivity activity) {
        injectRequestObject(activity);
    }

    @Override
    public DeepLinkRegistry getApiService() {
        return apiServiceProvider.get();
    }

    public static final class Builder {
        private Builder() {
        }

        public NetworkComponent build() {
            return new NetworkComponentImpl(this);
        }
    }
}
