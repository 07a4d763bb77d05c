package com.quaneto.model.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

public class LikeSearchLoader extends SingleUseCase<String>{

  private String query;

  /**
   * Package-private so the members injector can set it; null until injected.
   */
  SuggestionSource repository;
  private String filter;
  /**
   * Always "like" and passed as filterType; no setter changes it.
   */
  private String matchMode = "like";

  public LikeSearchLoader(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
  }

  @Override
  protected Single<String> buildUseCaseSingle() {
    return repository.suggestLike(query, filter, matchMode);
  }

  public LikeSearchLoader setQuery(String query) {
    this.query = query;
    return this;
  }

  public LikeSearchLoader setFilter(String filter) {
    this.filter = filter;
    return this;
  }

  // The names the news feed sets the same values by: the content type is the query and the post
  // id the filter.
  public LikeSearchLoader setContentType(String contentType) {
    return setQuery(contentType);
  }

  public LikeSearchLoader setPostId(String postId) {
    return setFilter(postId);
  }
}
