/*
 * The interface the debug screen reads its DebugSettings through; DebugSettingsHolder implements
 * it.
 */
package com.quaneto.q.debug;

import com.quaneto.data.network.debug.DebugSettings;

public interface DebugSettingsProvider {

    DebugSettings getSettings();

}
