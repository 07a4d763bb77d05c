package com.quaneto.app.di.module;

/**
 * Common base of the screen components that are built from an AppModule and the AppComponent.
 */
public interface ComponentBase {
}
