package com.quaneto.model.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

public class ContentSearchLoader extends SingleUseCase<String>{

  private String query;

  /**
   * Package-private so the members injector can set it; null until injected.
   */
  SuggestionSource repository;
  private String filter;
  /**
   * Also "like", passed as filterType to suggestContent; no setter changes it.
   */
  private String matchMode = "like";

  public ContentSearchLoader(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
  }

  @Override
  protected Single<String> buildUseCaseSingle() {
    return repository.suggestContent(query, filter, matchMode);
  }

  public ContentSearchLoader setQuery(String query) {
    this.query = query;
    return this;
  }

  public ContentSearchLoader setFilter(String filter) {
    this.filter = filter;
    return this;
  }

  // The names the news feed sets the same values by: the content type is the query and the post
  // id the filter.
  public ContentSearchLoader setContentType(String contentType) {
    return setQuery(contentType);
  }

  public ContentSearchLoader setPostId(String postId) {
    return setFilter(postId);
  }
}
