package com.quaneto.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c.e.a.t.a_2;

import com.bumptech.glide.load.b_2;

/**
 * Every override only calls the superclass and narrows the return type, so call chains keep the
 * ImageOptions type. Each cast holds only if the superclass method returns this object or a copy
 * whose class is ImageOptions. A new override must follow the same pattern, or chaining loses the
 * subtype.
 */
public final class ImageOptions extends c.e.a.t.f_2 implements Cloneable {

    @Override
    public ImageOptions a() {
        return (ImageOptions) super.a();
    }

    @Override
    public ImageOptions b() {
        return (ImageOptions) super.b();
    }

    @Override
    public ImageOptions c() {
        return (ImageOptions) super.c();
    }

    @Override
    public ImageOptions a(float sizeMultiplier) {
        return (ImageOptions) super.a(sizeMultiplier);
    }

    @Override
    public ImageOptions a(c.e.a.j_2 priority) {
        return (ImageOptions) super.a(priority);
    }

    @Override
    public ImageOptions a(Drawable errorDrawable) {
        return (ImageOptions) super.a(errorDrawable);
    }


    @Override
    public ImageOptions a(boolean isCacheable) {
        return (ImageOptions) super.a(isCacheable);
    }

    @Override
    public ImageOptions a(int overrideWidth, int overrideHeight) {
        return (ImageOptions) super.a(overrideWidth, overrideHeight);
    }

    @Override
    public ImageOptions a(com.bumptech.glide.load.g_2 option) {
        return (ImageOptions) super.a(option);
    }

    @Override
    public <Y> ImageOptions a(com.bumptech.glide.load.h_2<Y> option, Y y) {
        return (ImageOptions) super.a(option, y);
    }

    @Override
    public ImageOptions a(Class<?> resourceClass) {
        return (ImageOptions) super.a(resourceClass);
    }

    @Override
    public ImageOptions a(b_2 signature) {
        return (ImageOptions) super.a(signature);
    }

    @Override
    public ImageOptions a(com.bumptech.glide.load.p.c.k_2 compressionStrategy) {
        return (ImageOptions) super.a(compressionStrategy);
    }

    @Override
    public ImageOptions a(com.bumptech.glide.load.l<Bitmap> resourceLimit) {
        return (ImageOptions) super.a(resourceLimit);
    }

    @Override
    public ImageOptions a(a_2<?> other) {
        return (ImageOptions) super.a(other);
    }

    @Override
    public ImageOptions a(com.bumptech.glide.load.n.j_2 diskCacheStrategy) {
        return (ImageOptions) super.a(diskCacheStrategy);
    }


    /**
     * Returns this directly instead of casting the superclass result, so the chained object is
     * always this instance.
     */
    @Override
    public ImageOptions D() {
        super.D();
        return this;
    }

    @Override
    public ImageOptions E() {
        return (ImageOptions) super.E();
    }


    @Override
    public ImageOptions G() {
        return (ImageOptions) super.G();
    }

    @Override
    public ImageOptions F() {
        return (ImageOptions) super.F();
    }

    @Override
    public ImageOptions b(boolean b) {
        return (ImageOptions) super.b(b);
    }

    /**
     * The cast holds only while the superclass clone keeps the runtime class of this object.
     */
    @Override
    public ImageOptions clone() {
        return (ImageOptions) super.clone();
    }

}
