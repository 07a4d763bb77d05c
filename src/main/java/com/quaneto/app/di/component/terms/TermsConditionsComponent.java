/*
 * Supplies a TermsAndConditionsFragment with a TermsPresenterImpl built from the AppComponent's
 * token provider and executors. initialize wraps three AppComponent getters in small Provider
 * adapters and combines them in a TokenRequestFactory. That factory is passed to
 * TermsPresenterFactory, whose provider is wrapped in DoubleCheck so the first presenter created
 * is kept. Every fragment injected through one component instance therefore gets the same
 * presenter. The Builder requires both an AppModule and an AppComponent before build().
 */
package com.quaneto.app.di.component.terms;

import com.quaneto.authentication.terms.presenter.TermsPresenterFactory;
import com.quaneto.authentication.terms.presenter.TermsPresenterImpl;
import com.quaneto.authentication.termsconditions.view.TermsAndConditionsFragment;
import com.quaneto.authentication.termsconditions.view.TermsAndConditionsFragmentMembersInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.token.TokenProvider;
import com.quaneto.k.z.token.request.TokenRequestFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TermsConditionsComponent implements TermsConditionsInjector {
    /**
     * Supplies the TokenProvider through ResourceProvider; built once in initialize and passed
     * into presenterFactory.
     */
    private ResourceProvider resourceProvider;

    /**
     * Supplies the ThreadExecutor through UserProvider.
     */
    private UserProvider userProvider;

    /**
     * Supplies the PostExecutionThread through SettingsProvider.
     */
    private SettingsProvider settingsProvider;

    /**
     * Combines the three adapters and is the only input to the presenter provider.
     */
    private TokenRequestFactory presenterFactory;

    /**
     * Wrapped by DoubleCheck: the first get() creates the presenter, and later calls return that
     * same instance, even across threads.
     */
    private Provider<TermsPresenterImpl> viewModelProvider;

    public static Builder builder() {
        return new Builder();
    }

    private TermsConditionsComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Order matters: the three adapters must exist before TokenRequestFactory.create receives
     * them, and presenterFactory must exist before TermsPresenterFactory.create.
     */
    private void initialize(final Builder builder) {
        // The module provider is created here but not kept by this component.
        DoubleCheck.provider(AppModuleFactory.create(builder.appModule));
        this.resourceProvider = new ResourceProvider(builder.appComponent);
        this.userProvider = new UserProvider(builder.appComponent);
        this.settingsProvider = new SettingsProvider(builder.appComponent);
        this.presenterFactory = TokenRequestFactory.create(resourceProvider, userProvider, settingsProvider);
        this.viewModelProvider = DoubleCheck.provider(TermsPresenterFactory.create(presenterFactory));
        AppComponent component = builder.appComponent;
    }

    @Override
    public void inject(TermsAndConditionsFragment view) {
        injectView(view);
    }

    /**
     * Each injection calls viewModelProvider.get(), so repeated injections from this component
     * share one presenter.
     */
    private TermsAndConditionsFragment injectView(TermsAndConditionsFragment termsAndConditionsFragment) {
        TermsAndConditionsFragmentMembersInjector.injectPresenter(termsAndConditionsFragment, viewModelProvider.get());
        return termsAndConditionsFragment;
    }

    public static final class Builder {
        private AppModule appModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both inputs are required. AppModule is checked first, so when neither is set the message
         * names AppModule.
         */
        public TermsConditionsInjector build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new TermsConditionsComponent(this);
        }
    }

    /**
     * Adapts AppComponent.threadExecutor to a Provider. It reads the value again on every get()
     * and rejects null.
     */
    private static class UserProvider implements Provider<ThreadExecutor> {
        private final AppComponent appComponent;

        UserProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ThreadExecutor get() {
            ThreadExecutor result = appComponent.threadExecutor();
            Preconditions.checkNotNull(
                    result,
                    "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    /**
     * Same adapter pattern as UserProvider, for the post-execution thread.
     */
    private static class SettingsProvider implements Provider<PostExecutionThread> {
        private final AppComponent appComponent;

        SettingsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PostExecutionThread get() {
            PostExecutionThread result = appComponent.postExecutionThread();
            Preconditions.checkNotNull(
                    result,
                    "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    /**
     * Adapter for the AppComponent's token provider. It is fetched on every get() rather than
     * stored, and a null result throws NullPointerException.
     */
    private static class ResourceProvider implements Provider<TokenProvider> {
        private final AppComponent appComponent;

        ResourceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TokenProvider get() {
            TokenProvider result = appComponent.getTokenProvider();
            Preconditions.checkNotNull(
                    result,
                    "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }
}
