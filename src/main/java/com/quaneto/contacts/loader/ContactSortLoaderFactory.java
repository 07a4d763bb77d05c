/*
 * Static factory that creates a ContactSortLoader holding only its schedulers; the returned loader
 * has neither a source nor a query yet.
 */
package com.quaneto.contacts.loader;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

/**
 * The remote source is set afterwards by ContactSortLoaderInjector.
 */
public final class ContactSortLoaderFactory {

    public static ContactSortLoader newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new ContactSortLoader(threadExecutor, postExecutionThread);
    }
}
