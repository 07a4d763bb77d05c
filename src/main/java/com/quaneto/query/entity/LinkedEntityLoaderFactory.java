package com.quaneto.query.entity;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class LinkedEntityLoaderFactory implements b_2<LinkedEntityLoader> {
  /**
   * Creates the loader without its repository; LinkedEntityLoaderInjector sets it afterwards.
   */
  public static LinkedEntityLoader newLinkedEntityLoader(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new LinkedEntityLoader(threadExecutor, postExecutionThread);
  }
}
