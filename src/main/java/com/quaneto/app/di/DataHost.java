package com.quaneto.app.di;

import com.quaneto.app.di.module.AppModule;
import com.quaneto.di.provider.AppComponent;

/**
 * An activity that hands its fragments, dialogs and views the application component and a module
 * bound to itself, so they can build their own components.
 */
public interface DataHost {

    AppComponent getAppComponent();

    AppModule getAppModule();
}
