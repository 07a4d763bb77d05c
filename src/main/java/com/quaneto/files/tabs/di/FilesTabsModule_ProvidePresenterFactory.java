/*
 * Adapts FilesTabsModule.providePresenter to a provider: get, providePresenterStatic and
 * providePresenterChecked all end in the same module call. A null presenter from the module raises
 * a NullPointerException with the given message instead of being handed to the fragment.
 */
package com.quaneto.files.tabs.di;

import com.quaneto.files.tabs.FilesTabsPresenter;

public final class FilesTabsModule_ProvidePresenterFactory implements dagger.internal.Factory<FilesTabsPresenter> {
  private final FilesTabsModule module;

  public FilesTabsModule_ProvidePresenterFactory(FilesTabsModule module) {
    this.module = module;
  }

  @Override
  public FilesTabsPresenter get() {
    return providePresenterStatic(module);
  }

  public static FilesTabsModule_ProvidePresenterFactory create(FilesTabsModule module) {
    return new FilesTabsModule_ProvidePresenterFactory(module);
  }

  public static FilesTabsPresenter providePresenterStatic(FilesTabsModule instance) {
    return providePresenterChecked(instance);
  }

  public static FilesTabsPresenter providePresenterChecked(FilesTabsModule instance) {
    FilesTabsPresenter presenter = instance.providePresenter();
    dagger.internal.Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
