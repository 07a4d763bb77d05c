package com.quaneto.model.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class LikeSearchLoaderFactory implements b_2<LikeSearchLoader> {

  /**
   * Returns a loader whose repository is still unset until injected.
   */
  public static LikeSearchLoader newLikeSearchLoader(ThreadExecutor threadExecutor, PostExecutionThread p2) {
    return new LikeSearchLoader(threadExecutor, p2);
  }
  
}
