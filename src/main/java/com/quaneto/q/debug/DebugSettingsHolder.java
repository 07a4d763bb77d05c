/*
 * Returns the DebugSettings held by the injected DebugUrlInterceptor; the store field must be set
 * before getSettings is called.
 */
package com.quaneto.q.debug;

import com.quaneto.data.network.debug.DebugSettings;
import com.quaneto.data.network.debug.DebugUrlInterceptor;

public class DebugSettingsHolder implements DebugSettingsProvider {

    DebugUrlInterceptor store;

    @Override
    public DebugSettings getSettings() {
        return store.getSettings();
    }
}
