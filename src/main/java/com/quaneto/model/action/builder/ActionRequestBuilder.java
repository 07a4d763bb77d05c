/*
 * Use case that collects action fields through chained setters and hands them to an injected
 * ActionService in one submit call when the base class builds it. The setters change shared
 * instance state, so values must be set before the Completable is built. Any field left unset is
 * passed as null.
 */
package com.quaneto.model.action.builder;

import com.quaneto.model.action.ActionService;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;

public class ActionRequestBuilder extends CompletableUseCase {

  private final ActionService service;
  private String title;
  private String userId;
  private String content;
  private String tag;
  private String type;
  private String source;

  public ActionRequestBuilder(ActionService service, ThreadExecutor threadExecutor,
    PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.service = service;
  }

  @Override
  protected Completable buildUseCaseCompletable() {
    // Argument order follows ActionService.submit, with source last, not the order of the setters
    // or of ActionRequest's constructor.
    return service.submit(title, userId, content, tag, type, source);
  }

  /**
   * Each setter returns this so calls chain, as in setTitle(t).setUserId(u).setTag(g).
   */
  public ActionRequestBuilder setTitle(String title) {
    this.title = title;
    return this;
  }

  public ActionRequestBuilder setContent(String content) {
    this.content = content;
    return this;
  }

  public ActionRequestBuilder setUserId(String userId) {
    this.userId = userId;
    return this;
  }

  public ActionRequestBuilder setSource(String source) {
    this.source = source;
    return this;
  }

  public ActionRequestBuilder setTag(String tag) {
    this.tag = tag;
    return this;
  }

  public ActionRequestBuilder setType(String type) {
    this.type = type;
    return this;
  }
}
