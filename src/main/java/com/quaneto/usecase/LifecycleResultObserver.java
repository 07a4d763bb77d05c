package com.quaneto.usecase;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.g_2;
import androidx.lifecycle.l;

public abstract class LifecycleResultObserver<V extends g_2, T>
        extends ResultConsumer<T> {

    /**
     * The two holders below are field initializers, which run before this body, so they are
     * non-null here even though they are declared later.
     */
    public LifecycleResultObserver(V lifecycleOwner) {
        if (!isMainThread()) {
            // Off the main thread, registration is posted to the main looper and completes only
            // after the constructor returns.
            new Handler(Looper.getMainLooper()).post(() -> {
                successLiveData.a(lifecycleOwner, this::onSuccess);
                errorLiveData.a(lifecycleOwner, this::onFailure);
            });
        } else {
            successLiveData.a(lifecycleOwner, this::onSuccess);
            errorLiveData.a(lifecycleOwner, this::onFailure);
        }
    }

    public boolean isMainThread() {
        // isCurrentThread exists from API 23, so older releases compare the main looper's thread
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Looper.getMainLooper().isCurrentThread();
        } else {
            return Thread.currentThread() == Looper.getMainLooper().getThread();
        }
    }

    private final l<T> successLiveData = new l<>();

    private final l<Throwable> errorLiveData = new l<>();

    @Override
    public final void onNext(T t) {
        // Results reach onSuccess only through the registration made against the lifecycle owner.
        successLiveData.b(t);
    }

    public abstract void onSuccess(T t);

    @Override
    public final void onError(Throwable t) {
        errorLiveData.b(t);
    }

    public abstract void onFailure(Throwable t);
}
