package com.quaneto.search3;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * This class is an implementation of {@link SingleUseCase} that represents a use case for
 * running a search through the data layer.
 */
public class SearchUseCase extends SingleUseCase<SearchTerm> {

  /**
   * Field-injected after construction. Building before SearchUseCaseInjector runs throws a
   * NullPointerException.
   */
  @Inject
  SearchGateway searchGateway;
  private String keyword;
  private String location;

  public SearchUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
  }

  /**
   * Both setters return this for chaining. Their values are read when the Single is built.
   */
  public SearchUseCase setKeyword(String keyword) {
    this.keyword = keyword;
    return this;
  }

  public SearchUseCase setLocation(String location) {
    this.location = location;
    return this;
  }

  /**
   * Executes this use case by returning a {@link Single} not yet
   * triggered, but ready to be triggered at any moment by a consumer.
   *
   * @return An {@link Single} object whose trigger will expose
   * the search result wrapped in a {@link SearchTerm}
   */
  @Override
  protected Single<SearchTerm> buildUseCaseSingle() {
    // Each result string is wrapped in a new SearchTerm. Gateway errors pass through unchanged.
    return searchGateway.search(keyword, location)
        .map(SearchTerm::new);
  }

}
