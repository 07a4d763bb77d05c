package com.quaneto.query.entity;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class KeyedEntityLoaderFactory implements b_2<KeyedEntityLoader> {
  /**
   * Creates the loader without its repository; KeyedEntityLoaderInjector sets it afterwards.
   */
  public static KeyedEntityLoader newKeyedEntityLoader(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new KeyedEntityLoader(threadExecutor, postExecutionThread);
  }
}
