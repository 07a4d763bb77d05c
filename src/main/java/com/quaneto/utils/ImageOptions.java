/*
 * Subclass of Glide's RequestOptions whose overrides only narrow the return type, so a chain such
 * as centerCrop().override(w, h).dontAnimate() stays typed as ImageOptions. Each override
 * delegates to the base method and casts what it returns, and no option state is held here. lock
 * returns this directly, and clone casts the base copy.
 */
package com.quaneto.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.BaseRequestOptions;

import com.bumptech.glide.load.DecodeFormat;

/**
 * The casts below hold as long as each base method returns this object or a copy of the same
 * runtime class.
 */
public final class ImageOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    @Override
    public ImageOptions centerCrop() {
        return (ImageOptions) super.centerCrop();
    }

    @Override
    public ImageOptions circleCrop() {
        return (ImageOptions) super.circleCrop();
    }

    @Override
    public ImageOptions dontAnimate() {
        return (ImageOptions) super.dontAnimate();
    }

    @Override
    public ImageOptions sizeMultiplier(float sizeMultiplier) {
        return (ImageOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageOptions priority(com.bumptech.glide.Priority priority) {
        return (ImageOptions) super.priority(priority);
    }

    @Override
    public ImageOptions placeholder(Drawable drawable) {
        return (ImageOptions) super.placeholder(drawable);
    }


    @Override
    public ImageOptions skipMemoryCache(boolean isCacheable) {
        return (ImageOptions) super.skipMemoryCache(isCacheable);
    }

    @Override
    public ImageOptions override(int overrideWidth, int overrideHeight) {
        return (ImageOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public ImageOptions signature(com.bumptech.glide.load.Key option) {
        return (ImageOptions) super.signature(option);
    }

    @Override
    public <Y> ImageOptions set(com.bumptech.glide.load.Option<Y> option, Y y) {
        // The value type Y is tied to the option, so a value of the wrong type fails to compile.
        return (ImageOptions) super.set(option, y);
    }

    @Override
    public ImageOptions decode(Class<?> resourceClass) {
        return (ImageOptions) super.decode(resourceClass);
    }

    @Override
    public ImageOptions format(DecodeFormat signature) {
        return (ImageOptions) super.format(signature);
    }

    @Override
    public ImageOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy compressionStrategy) {
        return (ImageOptions) super.downsample(compressionStrategy);
    }

    @Override
    public ImageOptions transform(com.bumptech.glide.load.Transformation<Bitmap> resourceLimit) {
        return (ImageOptions) super.transform(resourceLimit);
    }

    @Override
    public ImageOptions apply(BaseRequestOptions<?> other) {
        return (ImageOptions) super.apply(other);
    }

    @Override
    public ImageOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (ImageOptions) super.diskCacheStrategy(diskCacheStrategy);
    }


    @Override
    public ImageOptions lock() {
        // The base result is ignored and this is returned, so the caller keeps the same locked
        // object without a cast.
        super.lock();
        return this;
    }

    @Override
    public ImageOptions optionalCenterCrop() {
        return (ImageOptions) super.optionalCenterCrop();
    }


    @Override
    public ImageOptions optionalCircleCrop() {
        return (ImageOptions) super.optionalCircleCrop();
    }

    @Override
    public ImageOptions optionalCenterInside() {
        return (ImageOptions) super.optionalCenterInside();
    }

    @Override
    public ImageOptions useAnimationPool(boolean b) {
        return (ImageOptions) super.useAnimationPool(b);
    }

    @Override
    public ImageOptions clone() {
        // The cast assumes the base clone produces an object of the same runtime class, as
        // Object.clone does.
        return (ImageOptions) super.clone();
    }

}
