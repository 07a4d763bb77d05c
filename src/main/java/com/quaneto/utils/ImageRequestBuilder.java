package com.quaneto.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c.e.a.t.a_2;

import java.io.File;

/**
 * Subclass of c.e.a.l whose overrides only change the declared return type, so chained calls keep
 * the ImageRequestBuilder type. Each cast holds only if the superclass call returns an
 * ImageRequestBuilder; otherwise the call throws ClassCastException.
 */
public class ImageRequestBuilder<TranscodeType> extends c.e.a.l<TranscodeType> implements Cloneable {

    /**
     * Package-private. Instances come from ImageRequestManager.a(Class), which passes itself as
     * the request manager.
     */
    ImageRequestBuilder(c.e.a.e_2 glide, c.e.a.m requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> E() {
        return (ImageRequestBuilder<TranscodeType>) super.E();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> F() {
        return (ImageRequestBuilder<TranscodeType>) super.F();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> G() {
        return (ImageRequestBuilder<TranscodeType>) super.G();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> b(boolean isModelCacheable) {
        return (ImageRequestBuilder<TranscodeType>) super.b(isModelCacheable);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> b(c.e.a.t.e_2<TranscodeType> listener) {
        return (ImageRequestBuilder<TranscodeType>) super.b(listener);
    }

    /**
     * The cast requires super.clone() to produce an object of this runtime class.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(com.bumptech.glide.load.n.j_2 strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(c.e.a.j_2 priority) {
        return (ImageRequestBuilder<TranscodeType>) super.a(priority);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.a(drawable);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(boolean isModelCacheable) {
        return (ImageRequestBuilder<TranscodeType>) super.a(isModelCacheable);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.a(width, height);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(com.bumptech.glide.load.g_2 signature) {
        return (ImageRequestBuilder<TranscodeType>) super.a(signature);
    }

    @Override
    public <Y> ImageRequestBuilder<TranscodeType> a(com.bumptech.glide.load.h_2<Y> option, Y value) {
        return (ImageRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(Class<?> resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.a(resourceClass);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(com.bumptech.glide.load.p.c.k_2 strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(com.bumptech.glide.load.l<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.a(transformation);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(a_2<?> options) {
        return (ImageRequestBuilder<TranscodeType>) super.a(options);
    }

    /**
     * Unlike the cast overrides above, these four drop whatever super returns and return this. The
     * chain therefore continues on this same instance.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> a(c.e.a.t.e_2<TranscodeType> targetListener) {
        super.a(targetListener);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(Object pathString) {
        super.a(pathString);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(String pathString) {
        super.a(pathString);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(File pathFile) {
        super.a(pathFile);
        return this;
    }
}
