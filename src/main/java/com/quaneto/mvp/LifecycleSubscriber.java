package com.quaneto.mvp;

import androidx.lifecycle.g_2;
import androidx.lifecycle.l;

import g.b.g0.b_2;

/**
 * Completion and error are routed through two holders registered against the view in the
 * constructor, not handled directly in the stream callbacks.
 */
public abstract class LifecycleSubscriber<V extends g_2> implements g.b.c_2 {

    private final l<Object> completions = new l<>();
    private final l<Throwable> errors = new l<>();


    public LifecycleSubscriber(V view) {
        completions.a(view, this::onValue);
        errors.a(view, this::onLoadError);
    }

    /**
     * The completion value is a fresh Object carrying no data; only the fact of completion
     * matters.
     */
    private void onValue(Object ignored) {
        onLoaded();
    }

    public abstract void onLoadError(Throwable e);

    public abstract void onLoaded();

    /**
     * The subscription handle is discarded, so this subscriber cannot cancel.
     */
    @Override
    public void onSubscribe(b_2 d) {
    }

    @Override
    public final void onComplete() {
        completions.a(new Object());
    }

    @Override
    public final void onError(Throwable e) {
        errors.b(e);
    }


}
