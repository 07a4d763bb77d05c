/*
 * Builds the Files module's object graph on top of an AppComponent and fills the fields of a
 * FilesListFragment. The Builder collects an AppModule and an AppComponent, and the constructor
 * runs initialize once. initialize wraps the AppComponent in three small providers, hands them to
 * FilesFactory, and memoizes the result with DoubleCheck, so the list use case is built at most
 * once per component. The other use cases are built directly from AppComponent values on each
 * inject call. The AppComponent is shared state, read both by the providers and by the create
 * methods.
 */
package com.quaneto.files.di;

import com.quaneto.files.list.FilesListFragment;
import com.quaneto.files.list.FilesListFragmentMembersInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.owners.GroupApi;
import com.quaneto.usecase.model.owners.interactor.FileFetchLocalUseCase;
import com.quaneto.usecase.model.owners.interactor.FileFetchOnlineUseCase;
import com.quaneto.usecase.model.owners.interactor.FileFetchRemoteUseCase;
import com.quaneto.usecase.model.owners.interactor.FilesListByTypeUseCase;
import com.quaneto.usecase.model.owners.interactor.FilesListUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dependency injection component for the files module.
 */
public final class FilesComponentImpl implements FilesComponent {
    /**
     * Memoized by DoubleCheck: the first get builds the list use case through FilesFactory, and
     * later calls return that same instance.
     */
    private Provider<FilesListUseCase> filesProvider;
    /**
     * These three wrap the AppComponent; each get reads the value from it again and caches nothing
     * of its own.
     */
    private StorageProvider groupApiProvider;
    private SettingsProvider postExecutionThreadProvider;
    private ConfigProvider threadExecutorProvider;
    /**
     * Set at the end of initialize and read by the create methods, which only run during inject,
     * after construction has finished.
     */
    private AppComponent appComponent;

    /**
     * Only reachable through Builder.build, which has already checked that appModule and
     * appComponent are set.
     */
    private FilesComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call builds a new instance, reading groupApi, threadExecutor and postExecutionThread
     * from the AppComponent in that order; a null from any of them throws NullPointerException
     * with the given message before the constructor runs.
     */
    private FileFetchLocalUseCase createFileFetchLocalUseCase() {
        return new FileFetchLocalUseCase(
                Preconditions.checkNotNull(appComponent.groupApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same three inputs and null checks as the local variant, with a new instance per call.
     */
    private FileFetchOnlineUseCase createFileFetchOnlineUseCase() {
        return new FileFetchOnlineUseCase(
                Preconditions.checkNotNull(appComponent.groupApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    }

    private FileFetchRemoteUseCase createFileFetchRemoteUseCase() {
        return new FileFetchRemoteUseCase(
                Preconditions.checkNotNull(appComponent.groupApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Used as the fragment's count loader; like the other create methods, its result is not
     * cached.
     */
    private FilesListByTypeUseCase createFilesListByTypeUseCase() {
        return new FilesListByTypeUseCase(
                Preconditions.checkNotNull(appComponent.groupApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(final Builder builder) {
        DoubleCheck.provider(AppModuleFactory.create(builder.appModule));
        // The three providers must exist before FilesFactory.create, since the factory keeps these
        // references and calls them later, when filesProvider is first read.
        this.groupApiProvider = new StorageProvider(builder.appComponent);
        this.threadExecutorProvider = new ConfigProvider(builder.appComponent);
        this.postExecutionThreadProvider = new SettingsProvider(builder.appComponent);
        // fileModule is never null here, because build creates a default FilesModule when none was
        // set.
        this.filesProvider = DoubleCheck.provider(FilesFactory.create(builder.fileModule, groupApiProvider , threadExecutorProvider , postExecutionThreadProvider));
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(FilesListFragment into) {
        injectFilesListFragment(into);
    }

    /**
     * Only the list use case is shared. The count loader and the download, favorite and delete
     * actions get new instances on each inject, so two fragments injected by one component hold
     * distinct copies of those four.
     */
    private FilesListFragment injectFilesListFragment(FilesListFragment instance) {
        // The first inject triggers FilesFactory, which resolves the three providers; later
        // injects skip that work.
        FilesListFragmentMembersInjector.injectLoader(instance, filesProvider.get());
        FilesListFragmentMembersInjector.injectCountLoader(instance, createFilesListByTypeUseCase());
        FilesListFragmentMembersInjector.injectDownloadAction(instance, createFileFetchRemoteUseCase());
        FilesListFragmentMembersInjector.injectFavoriteAction(instance, createFileFetchOnlineUseCase());
        FilesListFragmentMembersInjector.injectDeleteAction(instance, createFileFetchLocalUseCase());
        return instance;
    }

    public static final class Builder {
        private AppModule appModule;
        private FilesModule fileModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The checks run in field order, so a missing AppModule is reported before a missing
         * AppComponent.
         */
        public FilesComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (fileModule == null) {
                this.fileModule = new FilesModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FilesComponentImpl(this);
        }

        public Builder setAppModule(AppModule appModule) {
            // checkNotNull throws NullPointerException at once on null, so a null never reaches
            // the state checks in build.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }


        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }



    /**
     * get returns the AppComponent's ThreadExecutor and throws NullPointerException if it is null;
     * nothing is cached, so each call asks the AppComponent again.
     */
    private static class ConfigProvider implements Provider<ThreadExecutor> {
        private final AppComponent appComponent;

        ConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ThreadExecutor get() {
            return Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern as ConfigProvider, supplying the PostExecutionThread.
     */
    private static class SettingsProvider implements Provider<PostExecutionThread> {
        private final AppComponent appComponent;

        SettingsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PostExecutionThread get() {
            return Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern, supplying the GroupApi used as the repository for the list use case.
     */
    private static class StorageProvider implements Provider<GroupApi> {
        private final AppComponent appComponent;

        StorageProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public GroupApi get() {
            return Preconditions.checkNotNull(appComponent.groupApi(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
