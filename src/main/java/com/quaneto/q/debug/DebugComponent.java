package com.quaneto.q.debug;

/**
 * Component to be used for injecting the debug class.
 */

public interface DebugComponent {

    /**
     * Sets the fragment's settingsProvider, which must happen before its view is created.
     */
    void inject(DebugFragment debugFragment);
}
