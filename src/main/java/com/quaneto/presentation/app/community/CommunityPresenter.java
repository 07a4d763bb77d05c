/*
 * Runs two loaders for a community on behalf of an attached view and sends results and errors back
 * to it. It keeps at most one live subscription per loader. attachView must come before either
 * action, because the method reference this.view::... is bound when execute is called. detachView
 * disposes whatever is still running.
 */
package com.quaneto.presentation.app.community;

import com.quaneto.model.usecase.community.loader.CommunityInfoLoader;
import com.quaneto.model.usecase.community.loader.CommunityPostsLoader;
import com.quaneto.ui.tag.Taggable;

import io.reactivex.disposables.Disposable;

public class CommunityPresenter implements Taggable<CommunityListCallback> {
  CommunityPostsLoader postsLoader;
  private Disposable postsDisposable;
  CommunityInfoLoader infoLoader;
  private Disposable infoDisposable;
  private CommunityListCallback view;
  
  public void attachView(CommunityListCallback view) {
    this.view = view;
  }
  
  public void acceptInvite(String communityId) {
    // A call made while the previous load is still live is ignored, and the community id is not
    // changed either, so repeated calls don't stack loads.
    if (this.postsDisposable == null || this.postsDisposable.isDisposed()) {
      this.postsLoader.setCommunityId(communityId);
      this.postsDisposable = this.postsLoader.execute(this.view::onCompleted, throwable ->
        this.view.onActionError(throwable));
    } 
  }
  
  public void leaveCommunity(String communityId) {
    if (this.infoDisposable == null || this.infoDisposable.isDisposed()) {
      this.infoLoader.setCommunityId(communityId);
      this.infoDisposable = this.infoLoader.execute(this.view::onLoading, throwable ->
        this.view.onActionError(throwable));
    } 
  }
  
  public void detachView() {
    if (this.postsDisposable != null && !this.postsDisposable.isDisposed())
      this.postsDisposable.dispose(); 
    // The field is nulled even after an already-disposed subscription, so the next action call
    // starts a new load.
    this.postsDisposable = null;
    if (this.infoDisposable != null && !this.infoDisposable.isDisposed())
      this.infoDisposable.dispose(); 
    this.infoDisposable = null;
  }
}
