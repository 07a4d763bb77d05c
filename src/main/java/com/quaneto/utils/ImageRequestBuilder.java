/*
 * Keeps Glide's fluent request chain typed as ImageRequestBuilder, so a chain started from
 * ImageRequestManager stays on this subclass. Most overrides cast the superclass result.
 * addListener and the three load overloads instead call the superclass for its effect and return
 * this. The options set through these methods are Glide's own, and only the static type changes.
 */
package com.quaneto.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;

/**
 * Subclass of RequestBuilder whose overrides only change the declared return type, so chained calls keep
 * the ImageRequestBuilder type. Each cast holds only if the superclass call returns an
 * ImageRequestBuilder; otherwise the call throws ClassCastException.
 */
public class ImageRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private. Instances come from ImageRequestManager.as(Class), which passes itself as
     * the request manager.
     */
    ImageRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The optional variants apply the transformation only to resource types that have one
     * registered and ignore the others instead of throwing.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean isModelCacheable) {
        return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(isModelCacheable);
    }

    /**
     * listener replaces every listener set before it, while addListener below adds one to those
     * already set.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> listener(com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
        return (ImageRequestBuilder<TranscodeType>) super.listener(listener);
    }

    /**
     * The cast holds because clone keeps the runtime class, as Object.clone does.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * Glide accepts multipliers only from 0 to 1 and throws IllegalArgumentException for any other
     * value.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> priority(com.bumptech.glide.Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * Passing true makes Glide skip the memory cache for this request.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean isModelCacheable) {
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(isModelCacheable);
    }

    /**
     * The width and height are in pixels and replace the size Glide would otherwise take from the
     * target.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key signature) {
        return (ImageRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @Override
    public <Y> ImageRequestBuilder<TranscodeType> set(com.bumptech.glide.load.Option<Y> option, Y value) {
        return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    /**
     * Merges the given options over those already set, and the incoming values win where both set
     * the same option.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> addListener(com.bumptech.glide.request.RequestListener<TranscodeType> targetListener) {
        super.addListener(targetListener);
        return this;
    }

    /**
     * The superclass result is dropped and this is returned, so the load overloads and addListener
     * need no cast.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> load(Object pathString) {
        super.load(pathString);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String pathString) {
        super.load(pathString);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(File pathFile) {
        super.load(pathFile);
        return this;
    }
}
