package com.quaneto.query.entity;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class EntityLoaderFactory implements b_2<EntityLoader> {
  /**
   * Creates the loader without its repository; EntityLoaderInjector sets it afterwards.
   */
  public static EntityLoader newEntityLoader(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new EntityLoader(threadExecutor, postExecutionThread);
  }
}
