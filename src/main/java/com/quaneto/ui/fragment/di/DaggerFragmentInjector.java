/*
 * Wires a RegistrationFormFragment with an image uploader and a registration submitter, taking
 * every dependency from an AppComponent supplied through the Builder. The Builder checks its
 * inputs, and the constructor then runs initialize once to set up the providers. Each inject call
 * afterwards pulls the shared CropUploadRequest from a memoizing provider and builds a fresh
 * CompanyRegistrationRequest. The AppComponent is held for the injector's lifetime and queried at
 * each injection, so its accessors must not return null at that point.
 */
package com.quaneto.ui.fragment.di;

import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.network.request.CompanyRegistrationRequest;
import com.quaneto.network.request.CompanyRegistrationRequestFactory;
import com.quaneto.network.request.CompanyRegistrationRequestInjector;
import com.quaneto.ui.activity.imagepicker.di.ImageUploadModule;
import com.quaneto.ui.activity.imagepicker.di.UploaderFactory;
import com.quaneto.ui.fragment.registration.RegistrationFormFragment;
import com.quaneto.ui.fragment.registration.RegistrationFormInjector;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.approval.ApprovalApi;
import com.quaneto.upload2.UploadRepository;
import com.quaneto.upload.request.CropUploadRequest;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Instances come only from Builder.build, which calls the private constructor after its checks
 * pass.
 */
public final class DaggerFragmentInjector implements FragmentInjector {

    /**
     * Read by provideCompanyRegistrationRequest and injectApi on every injection, and assigned
     * last in initialize.
     */
    private AppComponent appComponent;

    /**
     * These three providers call back into the component on every get and cache nothing
     * themselves; UploaderFactory receives them as its inputs.
     */
    private ProfileProvider profileProvider;

    private AccountProvider accountProvider;

    private SessionProvider sessionProvider;

    /**
     * Wrapped in DoubleCheck, so the first get builds the CropUploadRequest and every later call,
     * from any thread, returns that same instance; all injected fragments therefore share one
     * uploader.
     */
    private Provider<CropUploadRequest> cropUploadRequestProvider;

    private DaggerFragmentInjector(Builder builder) {

        initialize(builder);

    }

    /**
     * Returns a new {@link Builder} to create a new instance of the type specified
     * by this factory.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs once from the constructor. The three delegating providers are built before
     * UploaderFactory.create so that the factory can capture them.
     */
    private void initialize(final Builder builder) {

        DoubleCheck.provider(AppModuleFactory.create(builder.appModule));

        this.profileProvider = new ProfileProvider(builder.appComponent);

        this.accountProvider = new AccountProvider(builder.appComponent);

        this.sessionProvider = new SessionProvider(builder.appComponent);

        // The module comes from the Builder, which substitutes a default ImageUploadModule when
        // none was set.
        this.cropUploadRequestProvider = DoubleCheck.provider(UploaderFactory.create(builder.imageUploadModule,
                profileProvider,
                accountProvider,
                sessionProvider));

        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(RegistrationFormFragment fragment) {

        injectFragment(fragment);
    }

    /**
     * The uploader comes from the memoized provider while the submitter is created anew, so two
     * fragments share one CropUploadRequest but never one CompanyRegistrationRequest.
     */
    private RegistrationFormFragment injectFragment(RegistrationFormFragment fragment) {

        RegistrationFormInjector.injectImageUploader(fragment, cropUploadRequestProvider.get());

        RegistrationFormInjector.injectSubmitter(fragment, provideCompanyRegistrationRequest());

        return fragment;
    }

    /**
     * Builds the request in two steps: the executor pair is passed to the factory, then the API is
     * set by injectApi. The request is complete only once injectApi has run.
     */
    private CompanyRegistrationRequest provideCompanyRegistrationRequest() {

        // Preconditions.checkNotNull turns a null from the component into a NullPointerException
        // with this message, so injection fails at once instead of later inside the request.
        ThreadExecutor threadExecutor = Preconditions.checkNotNull(appComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method");

        PostExecutionThread postExecutionThread = Preconditions.checkNotNull(appComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method");

        CompanyRegistrationRequest instance = CompanyRegistrationRequestFactory.create(threadExecutor,
                postExecutionThread);

        injectApi(instance);

        return instance;
    }

    /**
     * Sets the ApprovalApi on an already constructed request and returns that same instance.
     */
    private CompanyRegistrationRequest injectApi(CompanyRegistrationRequest instance) {

        ApprovalApi approvalApi = Preconditions.checkNotNull(appComponent.approvalApi(),
                "Cannot return null from a non-@Nullable component method");

        CompanyRegistrationRequestInjector.injectApi(instance, approvalApi);

        return instance;
    }

    /**
     * Builds an instance of {@link FragmentInjector}.
     */
    public static final class Builder {

        /**
         * Required, because build throws if it was never set.
         */
        private AppModule appModule;

        /**
         * No setter exists for this field, so build always fills in a new ImageUploadModule.
         */
        private ImageUploadModule imageUploadModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Checks run in field order: a missing AppModule is reported before a missing
         * AppComponent, each as an IllegalStateException naming the class.
         */
        public FragmentInjector build() {

            if (this.appModule == null) {

                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }

            if (this.imageUploadModule == null) {

                this.imageUploadModule = new ImageUploadModule();
            }
            if (this.appComponent == null) {

                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new DaggerFragmentInjector(this);
        }

        /**
         * A null argument fails immediately through checkNotNull. The only way for build to find
         * the module missing is that this setter was never called.
         */
        public Builder setModule(AppModule module) {

            this.appModule = Preconditions.checkNotNull(module);

            return this;
        }

        public Builder setComponent(final AppComponent appComponent) {

            this.appComponent = Preconditions.checkNotNull(appComponent);

            return this;
        }
    }

    /**
     * Supplies the component's UploadRepository, reading it again on each get.
     */
    private static class ProfileProvider implements Provider<UploadRepository> {

        private final AppComponent appComponent;

        ProfileProvider(AppComponent appComponent) {

            this.appComponent = appComponent;
        }

        @Override
        public UploadRepository get() {

            return Preconditions.checkNotNull(appComponent.uploadRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the component's ThreadExecutor, the same accessor that
     * provideCompanyRegistrationRequest calls directly.
     */
    private static class AccountProvider implements Provider<ThreadExecutor> {

        private final AppComponent appComponent;

        AccountProvider(AppComponent appComponent) {

            this.appComponent = appComponent;
        }

        @Override
        public ThreadExecutor get() {

            return Preconditions.checkNotNull(appComponent.threadExecutor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the component's PostExecutionThread and fails with a NullPointerException if the
     * component returns null.
     */
    private static class SessionProvider implements Provider<PostExecutionThread> {

        private final AppComponent appComponent;

        SessionProvider(AppComponent appComponent) {

            this.appComponent = appComponent;
        }

        @Override
        public PostExecutionThread get() {

            return Preconditions.checkNotNull(appComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
