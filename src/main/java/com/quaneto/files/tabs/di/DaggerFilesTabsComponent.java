/*
 * Wires the files-tabs fragment to its presenter. The builder collects an app module, a files-tabs
 * module and an app component, and it refuses a null argument and refuses to build until all three
 * are set. initialize wraps the module's presenter factory in a caching provider, and inject
 * assigns that presenter to the fragment's field.
 */
package com.quaneto.files.tabs.di;

import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.files.tabs.FilesTabsFragment;
import com.quaneto.files.tabs.FilesTabsFragment_MembersInjector;
import com.quaneto.files.tabs.FilesTabsPresenter;

public final class DaggerFilesTabsComponent implements FilesTabsComponent {
  private javax.inject.Provider<FilesTabsPresenter> providePresenterProvider;

  private DaggerFilesTabsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    dagger.internal.DoubleCheck.provider(AppModuleFactory.create(builder.appModule));
    // DoubleCheck caches the first result, so every inject on this component instance hands out
    // the same presenter; a new component yields a new one.
    this.providePresenterProvider =
        dagger.internal.DoubleCheck.provider(FilesTabsModule_ProvidePresenterFactory.create(builder.filesTabsModule));
  }

  @Override
  public void inject(FilesTabsFragment fragment) {
    injectFilesTabsFragment(fragment);
  }

  private FilesTabsFragment injectFilesTabsFragment(FilesTabsFragment instance) {
    FilesTabsFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FilesTabsModule filesTabsModule;

    private AppModule appModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      // A null argument fails here with a NullPointerException rather than later in build.
      dagger.internal.Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }

    public Builder filesTabsModule(FilesTabsModule filesTabsModule) {
      dagger.internal.Preconditions.checkNotNull(filesTabsModule);
      this.filesTabsModule = filesTabsModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      dagger.internal.Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * Each missing part throws IllegalStateException naming its type, checked in the order app
     * module, files-tabs module, app component.
     */
    public FilesTabsComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (filesTabsModule == null) {
        throw new IllegalStateException(FilesTabsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFilesTabsComponent(this);
    }
  }
}
