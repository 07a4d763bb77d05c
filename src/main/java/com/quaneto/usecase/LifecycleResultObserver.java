/*
 * Turns results and errors into LiveData updates, so onSuccess and onFailure run only while the
 * lifecycle owner is active and stop once it is destroyed.
 */
package com.quaneto.usecase;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public abstract class LifecycleResultObserver<V extends LifecycleOwner, T>
        extends ResultConsumer<T> {

    /**
     * The LiveData fields are already initialized here despite being declared later; registration
     * must run on the main thread, so off it the calls are posted, and a value set earlier is
     * still delivered since LiveData keeps its latest value.
     */
    public LifecycleResultObserver(V lifecycleOwner) {
        if (!isMainThread()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                successLiveData.observe(lifecycleOwner, this::onSuccess);
                errorLiveData.observe(lifecycleOwner, this::onFailure);
            });
        } else {
            successLiveData.observe(lifecycleOwner, this::onSuccess);
            errorLiveData.observe(lifecycleOwner, this::onFailure);
        }
    }

    public boolean isMainThread() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Looper.getMainLooper().isCurrentThread();
        } else {
            return Thread.currentThread() == Looper.getMainLooper().getThread();
        }
    }

    private final MutableLiveData<T> successLiveData = new MutableLiveData<>();

    private final MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();

    /**
     * setValue must run on the main thread, so this consumer has to be invoked there.
     */
    @Override
    public final void onNext(T t) {
        successLiveData.setValue(t);
    }

    public abstract void onSuccess(T t);

    @Override
    public final void onError(Throwable t) {
        errorLiveData.setValue(t);
    }

    public abstract void onFailure(Throwable t);
}
