/*
 * Base of the home fragments hosted by MainScreenActivity. The activity's component injects the
 * presenter, initViews builds the app grid around the RecyclerView with the presenter as its click
 * listener, and the presenter then fills the grid through showApps and the menu count through
 * setUnreadCount. The presenter is given this fragment as its view in initData and released in
 * clearViews. The unread count survives recreation through the saved state.
 */
package com.quaneto.common.app.home.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.app.feature.home.presenter.HomePresenter;
import com.quaneto.common.view.BaseFragment;
import com.quaneto.presentation.app.main.view.MainScreenActivity;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.ui.view.OrganizationAppsGrid;
import com.sarcs.members.R;

import java.util.List;

/**
 * Home screen of the main activity: a grid of the home flows and the notifications menu with the
 * unread count. Subclasses decide what the menu items do in handleMenuItem.
 */
public abstract class AbsHomeFragment extends BaseFragment<MainScreenActivity> implements HomeView {

    HomePresenter presenter;

    private OrganizationAppsGrid appsGrid;
    private int unreadCount;

    /**
     * Creates the given home fragment class through its public no-argument constructor and hands it
     * the arguments.
     */
    public static AbsHomeFragment newInstance(Class<? extends AbsHomeFragment> fragmentClass, @Nullable Bundle args) {
        AbsHomeFragment fragment;
        try {
            // Needs a public no-argument constructor; a missing or inaccessible one becomes an
            // IllegalArgumentException naming the class.
            fragment = fragmentClass.newInstance();
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot create " + fragmentClass.getName(), e);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_home;
    }

    @Override
    protected void setupComponent(MainScreenActivity activity) {
        activity.createComponent().injectAbsHomeFragment(this);
    }

    @Override
    protected void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // The presenter doubles as the grid's click listener.
        appsGrid = new OrganizationAppsGrid(recyclerView, presenter, getActivity());
    }

    @Override
    protected void initData(@Nullable Bundle savedState) {
        if (savedState != null) {
            // Same key as in saveState; without saved state the count starts at 0.
            unreadCount = savedState.getInt("EXTRA_UNREAD_COUNT");
        }
        presenter.setView(this);
    }

    @Override
    protected void startListening() {
        presenter.start();
    }

    @Override
    protected void stopListening() {
        presenter.unsubscribe();
    }

    @Override
    protected void saveState(Bundle outBundle) {
        outBundle.putInt("EXTRA_UNREAD_COUNT", unreadCount);
    }

    @Override
    protected void clearViews() {
        presenter.setView(null);
        // After this, showApps does nothing until initViews builds a new grid.
        appsGrid = null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem notifications = menu.findItem(R.id.menu_notifications);
        if (notifications != null) {
            // With a count of 3 the title becomes the notifications string followed by " (3)"; a
            // count of 0 or less shows the plain string.
            notifications.setTitle(unreadCount > 0
                    ? getString(R.string.notifications) + " (" + unreadCount + ")"
                    : getString(R.string.notifications));
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void showApps(List<TabItem> flows) {
        if (appsGrid != null) {
            // No attachment is stored on the tiles here.
            appsGrid.showApps(flows, null);
        }
    }

    @Override
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        // When detached, only the stored count changes; the next menu preparation still shows it.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }
}
