/*
 * Builds the objects a DependantFragment needs for uploading a photo. The Builder must receive an
 * AppModule and an AppComponent, and it fills in a default ImageUploadModule. build creates the
 * component, and initialize wraps three AppComponent accessors in small providers that it hands to
 * UploaderFactory. That factory's provider is memoized, so every fragment injected through one
 * component instance gets the same CropUploadRequest. Callers use builder(), both setters, build()
 * and then inject(fragment).
 */
package com.quaneto.ui.fragment.members.di;

import com.quaneto.di.provider.AppComponent;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.ui.activity.imagepicker.di.ImageUploadModule;
import com.quaneto.ui.activity.imagepicker.di.UploaderFactory;
import com.quaneto.ui.fragment.membership.DependantFragment;
import com.quaneto.ui.fragment.membership.DependantInjector;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.upload2.UploadRepository;
import com.quaneto.upload.request.CropUploadRequest;

public final class MemberFragmentComponent implements MemberFragmentInjector {
    /**
     * Memoized by DoubleCheck in initialize, so get returns one CropUploadRequest for each
     * component instance, created on the first call.
     */
    private javax.inject.Provider<CropUploadRequest> presenterFactory;
    /**
     * Adapters over AppComponent accessors. Each get asks the component again, and the adapters
     * are passed to UploaderFactory.
     */
    private RepositoryProvider repositoryProvider;
    private PreferencesProvider preferencesProvider;
    private SessionProvider sessionProvider;

    public static MemberFragmentComponent.Builder builder() {
        return new MemberFragmentComponent.Builder();
    }

    private DependantFragment injectView(DependantFragment instance) {
        // Takes the shared upload request and stores it on the fragment through DependantInjector.
        DependantInjector.injectPhotoUploadRequest(instance, this.presenterFactory.get());
        return instance;
    }

    private MemberFragmentComponent(MemberFragmentComponent.Builder builder) {
        this.initialize(builder);
    }

    private void initialize(final MemberFragmentComponent.Builder builder) {
        dagger.internal.DoubleCheck.provider(AppModuleFactory.create(builder.module));
        this.repositoryProvider = new RepositoryProvider(builder.component);
        this.preferencesProvider = new PreferencesProvider(builder.component);
        this.sessionProvider = new SessionProvider(builder.component);
        // The three adapters must exist before this call, which receives them in repository,
        // thread executor, post-execution-thread order. DoubleCheck then makes the factory run
        // once and reuses its value.
        this.presenterFactory = dagger.internal.DoubleCheck.provider(UploaderFactory.create(builder.presenterModule, this.repositoryProvider, this.preferencesProvider, this.sessionProvider));
    }

    @Override
    public void inject(DependantFragment updateImageUserFragment) {
        this.injectView(updateImageUserFragment);
    }

    /**
     * Supplies the AppComponent's PostExecutionThread. A null from the component becomes a
     * NullPointerException with this message instead of a null dependency.
     */
    private static class SessionProvider implements javax.inject.Provider<PostExecutionThread> {
        private final AppComponent component;

        SessionProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public PostExecutionThread get() {
            return dagger.internal.Preconditions.checkNotNull(this.component.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the AppComponent's ThreadExecutor, with the same null check.
     */
    private static class PreferencesProvider implements javax.inject.Provider<ThreadExecutor> {
        private final AppComponent component;

        PreferencesProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ThreadExecutor get() {
            return dagger.internal.Preconditions.checkNotNull(this.component.threadExecutor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the AppComponent's UploadRepository, with the same null check.
     */
    private static class RepositoryProvider implements javax.inject.Provider<UploadRepository> {
        private final AppComponent component;

        RepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public UploadRepository get() {
            return dagger.internal.Preconditions.checkNotNull(this.component.uploadRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the inputs for one component. The constructor is private, so instances come from
     * MemberFragmentComponent.builder().
     */
    public static final class Builder {
        private AppModule module;
        private ImageUploadModule presenterModule;
        private AppComponent component;

        private Builder() {
        }

        public MemberFragmentInjector build() {
            // AppModule is checked first, so when neither input is set the IllegalStateException
            // names AppModule.
            if(this.module == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            } else {
                // presenterModule is only ever assigned here, so each build uses a fresh
                // ImageUploadModule.
                if(this.presenterModule == null) {
                    this.presenterModule = new ImageUploadModule();
                }

                if(this.component == null) {
                    throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
                } else {
                    return new MemberFragmentComponent(this);
                }
            }
        }

        public MemberFragmentComponent.Builder setModule(AppModule module) {
            // Rejects null at once with a NullPointerException rather than at build time, and
            // returns the builder for chaining.
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Same immediate null check as setModule. build still fails if this is never called.
         */
        public MemberFragmentComponent.Builder setComponent(AppComponent component) {
            this.component = dagger.internal.Preconditions.checkNotNull(component);
            return this;
        }
    }
}
