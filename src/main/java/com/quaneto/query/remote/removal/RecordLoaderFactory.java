package com.quaneto.query.remote.removal;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class RecordLoaderFactory implements b_2<RecordLoader> {
  /**
   * Creates the loader without its service; RecordLoaderInjector must set that field before use.
   */
  public static RecordLoader newRecordLoader(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new RecordLoader(threadExecutor, postExecutionThread);
  }
}
