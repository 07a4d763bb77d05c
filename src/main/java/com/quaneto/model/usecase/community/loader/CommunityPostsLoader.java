/*
 * Same shape as CommunityInfoLoader: takes a community id, then runs with completion and error
 * callbacks, returning a Disposable for the run.
 */
package com.quaneto.model.usecase.community.loader;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public interface CommunityPostsLoader {

    void setCommunityId(String communityId);

    Disposable execute(Action onComplete, Consumer<? super Throwable> onError);
}
