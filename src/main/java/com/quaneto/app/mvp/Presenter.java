package com.quaneto.app.mvp;

/**
 * A presenter bound to one view: the screen hands it the view, then starts it.
 */
public interface Presenter<V> {

    void setView(V view);

    void start();
}
