/*
 * Configures the app-wide Glide instance: it sets the default pixel format, the disk and memory
 * cache sizes and the log level, and routes URL image loads through OkHttp.
 */
package com.quaneto.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class ConnectikGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // ARGB_8888 uses 4 bytes per pixel, so images keep full colour and alpha at twice the
        // memory cost of RGB_565.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));

        // 50 * 1024 * 1024 = 52,428,800 bytes, kept in the app's internal cache directory.
        long diskCacheSize = 50 * 1024 * 1024;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSize));

        // The memory cache gets the same 52,428,800-byte limit, and least-recently-used images are
        // evicted once it is full.
        long memoryCacheSize = 50 * 1024 * 1024;
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));

        builder.setLogLevel(6);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // A client with the builder's default timeouts and settings.
        OkHttpClient client = new OkHttpClient.Builder().build();

        // replace drops Glide's built-in URL loaders, so every GlideUrl fetch now goes through
        // this OkHttp client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
