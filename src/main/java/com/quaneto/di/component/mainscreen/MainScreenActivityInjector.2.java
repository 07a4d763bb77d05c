package com.quaneto.di.component.mainscreen;

import com.quaneto.presentation.app.main.view.MainScreenActivity;

/**
 * Injection entry point for MainScreenActivity.
 */
public interface MainScreenActivityInjector {

  void injectMainScreenActivity(MainScreenActivity mainScreenActivity);
}
