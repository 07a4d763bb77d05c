package com.quaneto.model.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class ContentSearchLoaderFactory implements b_2<ContentSearchLoader> {

  /**
   * Returns a loader whose repository is still unset until injected.
   */
  public static ContentSearchLoader newContentSearchLoader(ThreadExecutor threadExecutor, PostExecutionThread p2) {
    return new ContentSearchLoader(threadExecutor, p2);
  }

}
