/*
 * Declares the single operation that fills a GalleryFragment's dependencies.
 */
package com.quaneto.di.graph.feature.gallery;

import com.quaneto.common.app.gallery.view.GalleryFragment;

public interface GalleryInjector {
    void injectGalleryFragment(GalleryFragment galleryFragment);
}
