/*
 * Builds the debug screen's dependency graph by hand. A Builder collects a required AppComponent,
 * and build() turns it into a component. inject() then gets the DebugSettingsProvider from that
 * AppComponent and writes it into a DebugFragment through DebugFragmentInjector. Each inject call
 * asks the AppComponent for the provider again rather than keeping it.
 */
package com.quaneto.q.debug;

import com.quaneto.di.provider.AppComponent;
import dagger.internal.Preconditions;

public final class DebugComponentImpl implements DebugComponent {
  private AppComponent appComponent;

  private DebugComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(DebugFragment debugFragment) {
    injectSettings(debugFragment);
  }

  private DebugFragment injectSettings(DebugFragment instance) {
    DebugSettingsProvider provider = appComponent.debugSettingsProvider();
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    DebugFragmentInjector.injectSettingsProvider(instance, provider);
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public DebugComponent build() {
      // Throwing here makes a missing AppComponent show up at build time, not later as a
      // NullPointerException inside inject.
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DebugComponentImpl(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }
}
