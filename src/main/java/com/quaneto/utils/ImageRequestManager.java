package com.quaneto.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.p.g.c_2;

/**
 * The covariant b() and c() casts hold only because a(Class) below always creates
 * ImageRequestBuilder instances.
 */
public class ImageRequestManager extends c.e.a.m {
    public ImageRequestManager(c.e.a.e_2 glide, c.e.a.q.h_2 lifecycle, c.e.a.q.m connectivityMonitor, Context context) {
        super(glide, lifecycle, connectivityMonitor, context);
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<ResourceType>(this.b, this, resourceClass, this.c_4);
    }

    @Override
    public ImageRequestBuilder<Bitmap> b() {
        return (ImageRequestBuilder<Bitmap>) super.b();
    }

    @Override
    public ImageRequestBuilder<c_2> c() {
        return (ImageRequestBuilder<c_2>) super.c();
    }

    /**
     * Options handed to the superclass are always ImageOptions. Any other f_2 is first merged into
     * a fresh ImageOptions.
     */
    @Override
    protected void a(c.e.a.t.f_2 options) {
        if (options instanceof ImageOptions) {
            super.a(options);
        } else {
            super.a(new ImageOptions().a(options));
        }
    }
}
