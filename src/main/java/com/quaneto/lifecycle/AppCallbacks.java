package com.quaneto.lifecycle;

/**
 * Callbacks of the application object.
 */
public interface AppCallbacks {

    /**
     * Called once the application has set itself up.
     */
    void onInitialized();
}
