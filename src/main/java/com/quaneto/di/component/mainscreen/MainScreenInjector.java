/*
 * Declares the four injection entry points of the main-screen component; DaggerMainScreenComponent
 * implements them by filling members of the passed object in place.
 */
package com.quaneto.di.component.mainscreen;

import com.quaneto.app.di.module.ComponentBase;
import com.quaneto.common.app.home.view.AbsHomeFragment;
import com.quaneto.common.app.main.view.BaseMainActivity;
import com.quaneto.common.app.main.view.MainScreenFragment;
import com.quaneto.common.app.main.view.drawer.MainDrawerView;

public interface MainScreenInjector extends ComponentBase {

  void injectMainScreenFragment(MainScreenFragment mainScreenFragment);

  void injectAbsHomeFragment(AbsHomeFragment homeFragment);

  void injectMainView(BaseMainActivity mainView);

  void injectMainDrawerView(MainDrawerView mainDrawerView);
}
