/*
 * Result consumer bound to a view host. It ignores TokenExpiredException and passes every other
 * error to onUserError; onError is final, so subclasses cannot get round the filter.
 */
package com.quaneto.mvp;

import com.quaneto.common.view.ViewHost;
import com.quaneto.data.remote.token.store.TokenExpiredException;
import com.quaneto.usecase.ResultConsumer;

public abstract class ViewObserver<V extends ViewHost, T> extends ResultConsumer<T> {

   protected V view;

    public ViewObserver(V view) {
        this.view = view;
     }

    @Override
    public final void onError(Throwable e) {
        if(!(e instanceof TokenExpiredException))
            onUserError(e);
     }

    public abstract void onUserError(Throwable e);
}
