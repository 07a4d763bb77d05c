/*
 * Builds a Dagger component that fills a NoInternetView's connectivity member from an
 * AppComponent. The builder insists on a non-null AppComponent, and initialize just keeps it. Each
 * inject call builds a new ConnectionStatusUseCase from the thread executor and post-execution
 * thread, then sets its repository to the AppComponent's ConnectivityProvider before handing it to
 * the view, so no two injected views share a use case.
 */
package com.quaneto.offline.di;

import com.quaneto.di.provider.AppComponent;
import com.quaneto.api.common.connection.ConnectionStatusUseCase;
import com.quaneto.api.common.connection.ConnectionStatusUseCaseFactory;
import com.quaneto.api.common.connection.ConnectionStatusUseCaseInjector;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.ui.view.offline.NoInternetViewMembersInjector;

import dagger.internal.Preconditions;

public final class DaggerNoInternetViewComponent implements NoInternetViewInjector {
    private AppComponent appComponent;

    private DaggerNoInternetViewComponent(NoInternetViewComponentBuilder builder) {
        initialize(builder);
    }

    public static NoInternetViewComponentBuilder builder() {
        return new NoInternetViewComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NoInternetViewComponentBuilder builder) {
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(NoInternetView view) {
        injectNoInternetView(view);
    }

    /**
     * A fresh instance on every call; a null from either AppComponent getter throws a
     * NullPointerException before the factory runs.
     */
    private ConnectionStatusUseCase createConnectionStatusUseCase() {
        return injectConnectionStatusUseCase(ConnectionStatusUseCaseFactory.newInstance(
                Preconditions.checkNotNull(DaggerNoInternetViewComponent.this.appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(DaggerNoInternetViewComponent.this.appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
    }

    /**
     * Member injection after construction: the connectivity provider is set on the already built
     * use case.
     */
    private ConnectionStatusUseCase injectConnectionStatusUseCase(ConnectionStatusUseCase instance) {
        ConnectionStatusUseCaseInjector.injectConnectionStatusRepository(instance, Preconditions.checkNotNull(appComponent.connectivityProvider(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private NoInternetView injectNoInternetView(NoInternetView instance) {
        NoInternetViewMembersInjector.injectConnectivity(instance, createConnectionStatusUseCase());
        return instance;
    }

    /**
     * setAppComponent rejects null at once, and build throws IllegalStateException if it was never
     * called.
     */
    public static final class NoInternetViewComponentBuilder {
        private AppComponent appComponent;

        private NoInternetViewComponentBuilder() {
        }

        public NoInternetViewComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public NoInternetViewInjector build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerNoInternetViewComponent(this);
        }
    }
}
