package com.quaneto.search.inject;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class SearchUseCaseFactory implements b_2<SearchUseCase> {
  /**
   * Returns an instance without service, locator or query; inject them before building.
   */
  public static SearchUseCase create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new SearchUseCase(threadExecutor, postExecutionThread);
  }
}
