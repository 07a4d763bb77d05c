/*
 * Base activity for the main screen. It hosts one fragment container, places MainScreenFragment
 * there on first launch, builds the main-screen injector, and turns a tab flow or MainState into a
 * fragment transaction. onCreate styles the content view, injects the activity and then acts on
 * any stored deep link; onDestroy clears that shared deep-link data. Subclasses supply the home
 * fragment, the initial fragment, how flows start, the theme color, and how non-home flows and
 * screens are added.
 */
package com.quaneto.common.app.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.app.BaseApplication;
import com.quaneto.di.component.mainscreen.DaggerMainScreenComponent;
import com.quaneto.di.component.mainscreen.MainScreenInjector;
import com.quaneto.di.network.NetworkComponent;
import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.deeplink.data.DeepLinkRegistry;
import com.quaneto.deeplink.data.DeepLinkRoute;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;
import com.sarcs.members.R;

public abstract class BaseMainActivity extends BaseActivity {

    protected abstract Fragment createFragment(@Nullable Bundle args);

    protected abstract void loadInitialFragment();

    protected abstract void startFlow(TabItem pendingFlow, @Nullable Bundle args);

    public abstract void applyThemeColor(@ColorInt int color);
    public void shareApp() { }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_simple_fragment_container;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void onFirstLaunch() {
        // MainScreenFragment then manages the drawer, the bottom bar and its own child container
        // for flows.
        addFragment(R.id.fragment_container, MainScreenFragment.newInstance());
    }

    protected void showFlow(TabItem tabItem) {
        startFlow(tabItem, null);
    }

    protected void refreshContent() {
        loadInitialFragment();
    }

    protected void handleFlowIntent() {
        NetworkComponent component = ((BaseApplication)getApplication()).getNetworkComponent();
        DeepLinkRegistry registry = component.getDeepLinkRegistry();
        DeepLinkData data = component.getDeepLinkData();

        // A null route leaves the stored data untouched.
        final DeepLinkRoute route = registry.findRoute(data, true);
        if (route != null) {
            final Intent exactIntent = route.buildIntent(this);

            // A route may produce no intent. The data is cleared either way, so a later call does
            // not act on the same link again.
            if (exactIntent != null) startActivity(exactIntent);

            data.clear();
        }
    }

    /**
     * Each call builds a separate component from the app component and module. The activity,
     * MainScreenFragment and its drawer view each call this for their own injection.
     */
    public MainScreenInjector createComponent() {
        DaggerMainScreenComponent.MainScreenComponentBuilder builder = DaggerMainScreenComponent.builder();
        builder.setDependencies(getAppComponent());
        builder.setModule(getAppModule());

        return builder.build();
    }

    public void recreateActivity() {
        // Finishing first and then starting the same intent re-creates the screen.
        // overridePendingTransition comes after startActivity so the fade replaces the default
        // transition.
        finish();
        startActivity(getIntent());
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void showFlowFragment(FragmentManager fragmentManager, int containerId, TabItem pendingFlow, @Nullable Bundle args) {
        // The home flow replaces whatever the container holds with a fresh fragment. Every other
        // flow goes to the subclass's addFlowFragment.
        if (pendingFlow.getId() == R.id.flow_id_home) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.replace(containerId, createFragment(args));
            transaction.commit();
        } else addFlowFragment(fragmentManager, containerId, pendingFlow, args);
    }

    public void showScreenFragment(FragmentManager fragmentManager, int containerId, MainState state) {
        // Three cases apply. Home replaces the container's content. A non-collapsible flow is
        // added with the state bundled by its toBundle. A collapsible flow is passed to
        // addScreenFragment along with the whole state.
        if (state.getPendingFlow().getId() == R.id.flow_id_home) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.replace(containerId, createFragment(state.getPendingFlow().toBundle(state)));
            transaction.commit();
        } else if (!state.getPendingFlow().isCollapsible()) {
            addFlowFragment(fragmentManager, containerId, state.getPendingFlow(), state.getPendingFlow().toBundle(state));
        } else addScreenFragment(fragmentManager, containerId, state);
    }

    protected abstract void addFlowFragment(FragmentManager fragmentManager, int containerId, TabItem pendingFlow, @Nullable Bundle args);
    protected abstract void addScreenFragment(FragmentManager fragmentManager, int containerId, MainState state);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewStyler comes from BaseActivity, and styling runs before injection.
        viewStyler.styleChildren((ViewGroup) getContentView());

        createComponent().injectMainView(this);

        // Runs on each creation, including re-creation after recreateActivity, and consumes any
        // stored link.
        handleFlowIntent();
    }

    @Override
    protected void onDestroy() {
        final NetworkComponent component = ((BaseApplication) getApplication()).getNetworkComponent();
        DeepLinkData data = component.getDeepLinkData();
        // The deep-link data belongs to the application-wide network component and outlives this
        // activity, so it is cleared here to keep a leftover link from reaching the next main
        // activity.
        data.clear();

        super.onDestroy();
    }
}
