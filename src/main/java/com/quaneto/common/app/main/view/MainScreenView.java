/*
 * Operations MainScreenFragment offers to its presenter: sign-in, drawer profile, toolbar refresh,
 * opening flows or states, going home and restarting.
 */
package com.quaneto.common.app.main.view;

import com.quaneto.common.view.ViewHost;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

public interface MainScreenView extends ViewHost {
    void startSignIn();
    void updateDrawerUser(String name, String image);
    void openFlow(TabItem flow);
    void updateToolbar(MainState state);
    void openState(MainState state);
    void openHome();
    void restartActivity();
}
