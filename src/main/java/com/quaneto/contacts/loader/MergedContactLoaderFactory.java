/*
 * Static factory returning a new MergedContactLoader with only its schedulers; offset and limit
 * start at 0, so the caller must set a limit to get any rooms.
 */
package com.quaneto.contacts.loader;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

/**
 * The local source is set afterwards by MergedContactLoaderInjector.
 */
public final class MergedContactLoaderFactory {

    public static MergedContactLoader newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new MergedContactLoader(threadExecutor, postExecutionThread);
    }
}
