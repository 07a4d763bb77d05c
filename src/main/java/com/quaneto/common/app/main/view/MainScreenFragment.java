/*
 * Main screen with a toolbar, a side drawer, a bottom tab bar and a child container for the open
 * flow, all driven by an injected MainPresenter through the MainScreenView callbacks.
 * setupComponent injects the presenter and settings source, and initViews binds the views.
 * initData then builds the toolbar, drawer and bottom-bar controller, and restoreState attaches
 * the fragment to the presenter, hands over any saved or argument-supplied state, and calls
 * loadState. updateToolbar, openState and openFlow redraw the chrome and open content. Tab
 * selections arriving through onSelect are forwarded to the presenter. startListening and
 * stopListening pair registration of the badge receiver with the presenter's loadProfile and
 * onStop calls.
 */
package com.quaneto.common.app.main.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.quaneto.common.app.main.view.bottombar.BottomBarPresenter;
import com.quaneto.common.app.main.view.drawer.MainDrawerView;
import com.quaneto.common.view.BaseFragment;
import com.quaneto.contacts.loader.LocalContactSource;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.tender.filter.view.FilterSelectionView;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.app.feature.main.presenter.MainPresenter;
import com.quaneto.offer.model.OfferGroups;
import com.quaneto.offer.model.ResultCallback;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.tabs.model.TabItemSelectListener;
import com.quaneto.helpers.ThemeUtils;
import com.quaneto.h.l.resource.ResourceIdProvider;
import com.quaneto.flow.WalletFlow;
import com.quaneto.session.UserSession;
import com.quaneto.startup.SignInFlow;
import com.quaneto.startup.SignUpDialog;
import com.roughike.bottombar.BottomBar;
import com.sarcs.members.R;

import java.util.List;

public class MainScreenFragment extends BaseFragment<BaseMainActivity> implements MainScreenView, TabItemSelectListener,
        FilterSelectionView, ResultCallback {

    /**
     * These four are bound as optional views, so each is null when the layout lacks it;
     * setNavigationVisible checks bottomBar for that case.
     */
    DrawerLayout drawerLayout;
    LinearLayout sideLayout;
    BottomBar bottomBar;
    TextView spreadTheWord;

    /**
     * Comes from newInstanceWithFlow's arguments and stays null for a fragment made with
     * newInstance.
     */
    private TabItem selectedFlow;
    private MainDrawerView drawerView;
    /**
     * Created in initData; refreshTabColors and startListening check it for null before use.
     */
    private BottomBarPresenter bottomBarController;

    /**
     * presenter and settingsProvider are both set by injection in setupComponent.
     */
    MainPresenter presenter;
    LocalContactSource settingsProvider;

    // Created with the fragment, so the hub (whose initData replaces this one's) has it too;
    // registered only in startListening.
    private final BadgeReceiver badgeReceiver = new BadgeReceiver();

    public static MainScreenFragment newInstance() {
        return new MainScreenFragment();
    }

    private void initBottomBarController() {
        bottomBarController = new BottomBarPresenter(bottomBar, this);
    }

    private void initDrawer() {
        // The toggle draws the drawer indicator on the toolbar, so initViews must already have set
        // toolbar. The two empty_string ids are its open and close descriptions. syncState matches
        // the indicator to the drawer's current state.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getBaseActivity(), drawerLayout, toolbar, R.string.empty_string, R.string.empty_string);
        toggle.syncState();

        // The drawer view receives this fragment three times; its own fields are then filled by
        // injectMainDrawerView from a new component.
        drawerView = new MainDrawerView(drawerLayout, sideLayout, this, this, this);
        getBaseActivity().createComponent().injectMainDrawerView(drawerView);
    }

    private void bindShareButton() {
        // Called from every updateToolbar, and each call replaces the previous click listener
        // rather than adding another.
        spreadTheWord.setOnClickListener(v -> {
            ((BaseMainActivity) getActivity()).shareApp();

            GoogleAnalyticsTracker.getInstance().sendEvent("General app", "Share", "UserShareApp");
        });
    }

    public static MainScreenFragment newInstanceWithFlow(TabItem flow) {
        final MainScreenFragment fragment = new MainScreenFragment();
        final Bundle arguments = new Bundle();
        // initData reads this key back from the arguments.
        arguments.putSerializable("EXTRA_SELECTED_FLOW", flow);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_screen;
    }

    @Override protected int getMenuId() { return 0; }

    /**
     * Shows or hides the bottom bar; the host asks for it while a list screen searches.
     */
    public void setNavigationVisible(boolean visible) {
        // A layout without the bottom bar turns this into a no-op.
        if (bottomBar != null) {
            bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void refreshTabColors() {
        if (bottomBarController != null) {
            // The settings snapshot must implement ResourceIdProvider, or this cast throws.
            // setBadgeCount receives the resulting tab id and the theme's resolved colorPrimary.
            int tabId = ((ResourceIdProvider) settingsProvider.snapshot()).getResourceId(getActivity());
            bottomBarController.setBadgeCount(tabId, ThemeUtils.resolveColorAttr(getContext(), R.attr.colorPrimary));
        }
    }

    @Override
    public void restartActivity() {
        getBaseActivity().recreateActivity();
    }

    @Override protected boolean handleMenuItem(MenuItem item) { return false; }

    public Toolbar getToolbar() {
        return toolbar;
    }

    protected void setupToolbar() {
        getBaseActivity().setSupportActionBar(toolbar);
    }

    @Override
    protected void setupComponent(BaseMainActivity activity) {
        activity.createComponent().injectMainScreenFragment(this);
    }

    @Override
    protected void initViews(View root) {
        ButterKnife.bind(this, root);
        // The toolbar field is the base fragment's; no generated binding of this screen sets it.
        toolbar = root.findViewById(R.id.toolbar);
    }

    @Override
    protected void initData(@Nullable Bundle args) {
        // updateToolbar uses drawerView and bottomBarController without null checks, so both are
        // created before restoreState starts the presenter.
        setupToolbar();
        initDrawer();
        initBottomBarController();
        // A flow from the arguments is copied into args, and a new bundle is made when there is no
        // saved state. With fresh arguments, restoreState therefore gets a bundle with no
        // EXTRA_MODEL, so it passes a null state and then the flow.
        if (getArguments() != null) {
            selectedFlow = (TabItem) getArguments().getSerializable("EXTRA_SELECTED_FLOW");
            if (args == null) args = new Bundle();
            args.putSerializable("EXTRA_SELECTED_FLOW", selectedFlow);
        }
        restoreState(args);
    }

    @Override
    protected void saveState(Bundle outState) {
        // restoreState reads this key back and casts it to MainState.
        outState.putSerializable("EXTRA_MODEL", presenter.getState());
    }

    protected void restoreState(@Nullable Bundle savedInstance) {
        // The view is attached before any state is set, so callbacks from setState or loadState
        // reach this fragment.
        presenter.setView(this);
        if (savedInstance != null) {
            presenter.setState((MainState) savedInstance.getSerializable("EXTRA_MODEL"));
            // Runs after setState, so the presenter receives the argument's flow, or null when
            // there is none, after the restored state.
            presenter.setSelectedFlow(selectedFlow);
        }
        presenter.loadState();
    }

    @Override
    protected void clearViews() {
        // The presenter is reset before the view is detached, so it drops its state and stops
        // holding this fragment once the views are cleared.
        presenter.reset();
        presenter.setView(null);
    }

    public void applyStatusBarColor(@ColorInt int color) {
        // Coloring the status bar needs API 21; on older versions nothing happens.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be added and FLAG_TRANSLUCENT_STATUS cleared for
        // setStatusBarColor to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getActivity().getWindow();
            window.addFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }

    public void applyToolbarTabColor(@ColorInt int color) {
        if (toolbar != null) {
            // Only direct children that are TextViews are recolored; nested views are not reached.
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View view = toolbar.getChildAt(i);
                if (view != null && view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setBackgroundColor(color);
                }
            }
        }
    }

    @Override
    public void startSignIn() {
        SignInFlow.getInstance(getActivity(), false).start();
    }

    @Override
    public void openHome() {
        getBaseActivity().refreshContent();
    }

    @Override
    public void updateDrawerUser(String name, String avatar) {
        if (drawerView != null) drawerView.setProfile(name, avatar);
    }

    @Override
    @SuppressLint("ResourceType")
    public void updateToolbar(MainState state) {

        // The title comes from the string resource given by getMenuId when the flow is visible and
        // that id is positive; otherwise a single space blanks it.
        if (state.getPendingFlow().isVisible() && state.getPendingFlow().getMenuId() > 0) toolbar.setTitle(state.getPendingFlow().getMenuId());
        else toolbar.setTitle(" ");

        // A value of -1 means the flow has no color of its own. Any other value is read as a color
        // resource and applied to the toolbar, its TextViews and the status bar. A getMinCount
        // other than -1 then replaces only the toolbar background with that resource.
        if (state.getPendingFlow().getMaxCount() != -1) {
            int color = getResources().getColor(state.getPendingFlow().getMaxCount());

            toolbar.setBackgroundColor(color);

            applyToolbarTabColor(color);

            applyStatusBarColor(color);

            if (state.getPendingFlow().getMinCount() != -1) toolbar.setBackgroundResource(state.getPendingFlow().getMinCount());
        } else {
            // Without a flow color, the toolbar takes the theme's toolbarBackground and the status
            // bar takes colorPrimaryDark. The TypedValue is reused, so the first color is copied
            // out before the second lookup overwrites it.
            TypedValue value = new TypedValue();
            getActivity().getTheme().resolveAttribute(R.attr.toolbarBackground, value, true);

            int color = value.data;

            toolbar.setBackgroundColor(color);

            applyToolbarTabColor(color);

            getActivity().getTheme().resolveAttribute(R.attr.colorPrimaryDark, value, true);

            applyStatusBarColor(value.data);
        }

        // When the wallet is hidden, the first WalletFlow is removed from the current tab's own
        // secondary-offer list, which changes the presenter's state. The loop breaks right after
        // removing, because continuing a for-each over a list it has just changed can throw
        // ConcurrentModificationException.
        if (UserSession.getInstance().isWalletHidden()) {
            for (TabItem tab : state.getCurrentTab().getSecondaryOffers()) {
                if (tab instanceof WalletFlow) {
                    state.getCurrentTab().getSecondaryOffers().remove(tab);
                    break;
                }
            }
        }

        // The drawer gets every tab, while the bottom bar gets only the current tab's primary
        // offers, each along with the pending flow.
        drawerView.setDrawerData(state.getTabs(), state.getCurrentTab(), state.getPendingFlow());
        bottomBarController.setTabs(state.getCurrentTab().getPrimaryOffers(), state.getPendingFlow());

        bindShareButton();
    }

    @Override
    public void openState(MainState state) {
        // A restricted flow opens the sign-up dialog instead. Any other flow goes to
        // showScreenFragment in this fragment's own child container.
        if (state.getPendingFlow().isRestricted()) SignUpDialog.createSignUpDialog(getActivity()).show();
        else getBaseActivity().showScreenFragment(getChildFragmentManager(), R.id.fl_main_fragment_container, state);
    }

    @Override
    public void openFlow(TabItem flow) {
        // Same restriction check, but an allowed flow goes through the activity's showFlow, which
        // calls startFlow with no arguments.
        if (flow.isRestricted()) SignUpDialog.createSignUpDialog(getActivity()).show();
        else getBaseActivity().showFlow(flow);
    }

    @Override
    public void onSelect(TabItem tabItem) {
        presenter.onSelect(tabItem);
    }

    @Override
    public void onResult(OfferGroups offerGroups) {   presenter.onResult(offerGroups); }

    @Override
    public void clearFilter() {  presenter.clearFilter(); }

    @Override
    public void applyFilter() {  SignInFlow.getInstance(getActivity(), true).start(); }

    @Override
    protected void stopListening() {
        // Must pair with the registration in startListening, because unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(badgeReceiver);

        presenter.onStop();
    }

    @Override
    protected void startListening() {
        // Selects the bar tab at the pending flow's index among the current primary offers. If the
        // flow is not found, the count reaches the list size and is pulled back to the last index.
        // For example, with offers A, B, C, a pending B gives 1, and a pending D gives 3, then 2.
        if (bottomBarController != null && bottomBar.getTabCount() > 0) {
            int currentTab = 0;
            List<TabItem> tabs = presenter.getState().getCurrentTab().getPrimaryOffers();
            TabItem pendingFlow = presenter.getState().getPendingFlow();

            for (TabItem tab : tabs) {
                if (tab.equals(pendingFlow)) break;
                currentTab++;
            }
            if (currentTab == tabs.size()) currentTab = currentTab - 1;

            // For the wallet flow, the bar's selection is left as it is.
            if (pendingFlow.getId() != R.id.flow_id_wallet) bottomBarController.selectTab(currentTab);

            refreshTabColors();
        }

        // Each broadcast with this action re-runs refreshTabColors while the fragment is added.
        getActivity().registerReceiver(badgeReceiver, new IntentFilter("m_budge_broadcast"));

        presenter.loadProfile();
    }

    class BadgeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips broadcasts that arrive after the fragment is detached, when getActivity and
            // getContext return null.
            if (isAdded()) {
                refreshTabColors();
            }
        }
    }
}
