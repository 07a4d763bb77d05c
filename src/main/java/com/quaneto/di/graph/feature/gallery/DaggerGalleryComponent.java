/*
 * Builds a GalleryInjector through a builder that refuses to finish until an AppComponent is set.
 * The resulting component keeps no state, and its injection method leaves the fragment untouched.
 */
package com.quaneto.di.graph.feature.gallery;

import com.quaneto.common.app.gallery.view.GalleryFragment;
import com.quaneto.di.provider.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerGalleryComponent implements GalleryInjector {
  private DaggerGalleryComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectGalleryFragment(GalleryFragment galleryFragment) {}

  public static final class Builder {
    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder setApplicationComponent(AppComponent applicationComponent) {
      // Null is rejected here, so the check in build only fires when this setter was never called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public GalleryInjector build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGalleryComponent(this);
    }
  }
}
