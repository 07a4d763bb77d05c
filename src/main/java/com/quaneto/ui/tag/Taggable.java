package com.quaneto.ui.tag;

/**
 * Presenter of a view of type T: the lifecycle hooks its screen forwards to it. A presenter overrides
 * only the hooks it acts on.
 */
public interface Taggable<T> {

    default void attachView(T view) {
    }

    default void detachView() {
    }

    default void setView(T view) {
    }

    default void start() {
    }

    default void stop() {
    }

    default void destroy() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }
}
