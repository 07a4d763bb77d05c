/*
 * Adapts an RxJava CompletableObserver to a lifecycle owner. Completion and errors are posted to
 * LiveData that the owner observes, so onLoaded and onLoadError run on the main thread, only while
 * the owner is active, and no longer after it is destroyed.
 */
package com.quaneto.mvp;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;

public abstract class LifecycleSubscriber<V extends LifecycleOwner> implements io.reactivex.CompletableObserver {

    private final MutableLiveData<Object> completions = new MutableLiveData<>();
    private final MutableLiveData<Throwable> errors = new MutableLiveData<>();


    /**
     * LiveData.observe must be called on the main thread, so build this there.
     */
    public LifecycleSubscriber(V view) {
        completions.observe(view, this::onValue);
        errors.observe(view, this::onLoadError);
    }

    private void onValue(Object ignored) {
        onLoaded();
    }

    public abstract void onLoadError(Throwable e);

    public abstract void onLoaded();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public final void onComplete() {
        // postValue works from any thread. Several posts made before the main thread runs deliver
        // only the last one.
        completions.postValue(new Object());
    }

    @Override
    public final void onError(Throwable e) {
        errors.postValue(e);
    }


}
