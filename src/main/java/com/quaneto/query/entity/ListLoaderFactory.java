package com.quaneto.query.entity;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class ListLoaderFactory implements b_2<ListLoader> {
  /**
   * Creates the loader without its repository; ListLoaderInjector sets it afterwards.
   */
  public static ListLoader newListLoader(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new ListLoader(threadExecutor, postExecutionThread);
  }
}
