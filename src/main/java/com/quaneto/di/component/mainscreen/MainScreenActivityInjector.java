/*
 * Declares the method that fills a MainScreenActivity's injected members.
 */
package com.quaneto.di.component.mainscreen;

import com.quaneto.presentation.app.main.view.MainScreenActivity;

public interface MainScreenActivityInjector {
    void injectMainScreenActivity(MainScreenActivity mainScreenActivity);

}
