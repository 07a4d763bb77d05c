/*
 * Glide RequestManager whose as(Class) creates an ImageRequestBuilder. Because Glide builds
 * asBitmap and asGif through as, their results can be cast to that type.
 */
package com.quaneto.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class ImageRequestManager extends com.bumptech.glide.RequestManager {
    public ImageRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode connectivityMonitor, Context context) {
        super(glide, lifecycle, connectivityMonitor, context);
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // The new builder shares this manager's Glide instance and context, and has this manager
        // as its owner.
        return new ImageRequestBuilder<ResourceType>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    /**
     * Options handed to the superclass are always ImageOptions. Any other RequestOptions is first merged into
     * a fresh ImageOptions.
     */
    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        if (options instanceof ImageOptions) {
            super.setRequestOptions(options);
        } else {
            // Calling apply on the fresh ImageOptions merges the given options into it, so the
            // caller's settings carry over.
            super.setRequestOptions(new ImageOptions().apply(options));
        }
    }
}
