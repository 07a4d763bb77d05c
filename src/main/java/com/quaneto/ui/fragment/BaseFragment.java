/*
 * Base class for app fragments: onCreate reads the theme provider from the application and builds
 * a light view styler from its theme. onViewCreated stores the host activity as a ScreenView, so
 * navigation and refresh calls can still reach it after the fragment is detached. Navigation,
 * progress and data lookups are forwarded to the host through casts, so the host must implement
 * ScreenView, UploadCallback and DataHost. Creation, destruction and view teardown each leave a
 * crash-report breadcrumb. Permission results are routed by request code to overridable hooks.
 */
package com.quaneto.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import support.host.callbacks.HostListener;

import com.quaneto.PositionInApplication;
import com.quaneto.callbacks.ScreenView;
import com.quaneto.controllers.CrashReporter;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.app.di.DataHost;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.helpers.MenuTinter;
import com.quaneto.ui.activity.organization.OrganizationFeaturesActivity;
import com.quaneto.ui.callback.UploadCallback;
import com.quaneto.utils.ArrayUtils2;
import com.sarcs.members.R;

/**
 * Template class that represents an application fragment. Contains screen info and common interaction methods.
 */

public abstract class BaseFragment extends Fragment implements ScreenHost, HostListener {
    /**
     * Request codes matched in onRequestPermissionsResult: 78 goes to the grant and deny hooks, 80
     * goes to handlePermissionResult.
     */
    private static final int REQUEST_PERMISSIONS = 78;
    private static final int REQUEST_PERMISSIONS_RETRY = 80;

    /**
     * Assigned in onViewCreated and used by getScreenView whenever getActivity() returns null.
     */
    private ScreenView hostActivity;

    protected ThemeViewStyler presenter;
    protected ThemeProvider appComponent;

    /**
     * Holds the inverse of the last value passed to setLoading or setProgressHiddenAnimated; true
     * means no progress is shown.
     */
    protected boolean progressHidden = true;

    /**
     * Both hooks are empty by default and run only for REQUEST_PERMISSIONS results.
     */
    protected void onPermissionGranted() {
    }

    protected void onPermissionDenied(){
    }

    /**
     * Receives REQUEST_PERMISSIONS_RETRY results unchanged, so subclasses read the arrays
     * themselves.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void openScreen(ScreenType screenType, Bundle extras, boolean sampleAnimation) {
        getScreenView().pushFragment(screenType, extras, sampleAnimation);
    }

    public void openScreenSimple(ScreenType screenType, Bundle extras) {
        getScreenView().pushFragment(screenType, extras);
    }

    @Override
    public void refresh() {

    }

    public void setLoading(boolean loading) {
        // The flag is updated even when the host is gone or finishing, though the indicator is
        // then left alone.
        progressHidden = !loading;
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((UploadCallback) getActivity()).setProgressShown("progressBarTag", loading);
        }
    }

    public void setProgressHiddenAnimated(boolean loading) {
        progressHidden = !loading;
        // Same as setLoading, but calls the host variant that delays the menu refresh.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((UploadCallback) getActivity()).setProgressShownDelayingMenuRefresh("progressBarTag", loading);
        }
    }

    @Override
    public void restoreState(@Nullable Bundle state) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void hideKeyboard() {
        // Nothing happens if there is no activity, no focused view, or a focused view without a
        // window token.
        if (getActivity() != null && getActivity().getCurrentFocus() != null &&
                getActivity().getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        CrashReporter.recordBreadcrumb(" ENTERING :" + this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Needs an attached context whose application is a PositionInApplication, otherwise this
        // throws; the presenter keeps the theme read here.
        appComponent = ((PositionInApplication) getContext().getApplicationContext()).getThemeProvider();
        presenter = new LightViewStyler(appComponent.getTheme());
    }

    @Override
    public void onDestroy() {
        CrashReporter.recordBreadcrumb(" EXITING :" + this.getClass().getName());
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        CrashReporter.recordBreadcrumb(" VIEW IS DESTROYED:" + this.getClass().getName());
        super.onDestroyView();
    }

    @Override
    public void reset() {

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuTinter.tintMenu(getActivity(), menu);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // Only the first result is checked, so an empty result array counts as denied, as
                // does a denial of the first permission.
                if (!ArrayUtils2.isEmpty(grantResults) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted();
                } else {
                    onPermissionDenied();
                }
                break;
            // Any other request code is ignored.
            case REQUEST_PERMISSIONS_RETRY:
                handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast fails unless the host implements ScreenView.
        hostActivity = (ScreenView) getActivity();

        if (getScreenTitle() != null) {
            // The title is applied for every host except OrganizationFeaturesActivity.
            if (!(hostActivity instanceof OrganizationFeaturesActivity) && getActivity() != null) {
                getActivity().setTitle(getScreenTitle());
            }
        }
    }

    protected AppModule getDataAdapter() {
        // Both accessors need an attached activity that implements DataHost.
        return ((DataHost) getActivity()).getAppModule();
    }

    protected AppComponent getComponent() {
        return ((DataHost) getActivity()).getAppComponent();
    }

    // Falls back to the host remembered in onViewCreated once the fragment is detached.
    public ScreenView getScreenView() {
        // Returns null if the fragment is detached before onViewCreated has run.
        return getActivity() == null ? hostActivity : (ScreenView) getActivity();
    }

    public String getScreenTitle() {
        // Subclasses can return null here to leave the activity title unchanged.
        return getString(R.string.app_name);
    }

    public Toolbar getToolbar() {
        // Needs an attached activity; returns null if its layout has no view with the id toolbar.
        return ((Toolbar) getActivity().findViewById(R.id.toolbar));
    }

    public void refreshHostView() {
        getScreenView().refresh();
    }

    public void showKeyboard(final View view) {
        // Focus is requested and the soft keyboard is shown 50 ms after posting, using the view's
        // own context.
        view.postDelayed(() -> {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }, 50);
    }

    public interface Refreshable {
        void refreshView();
    }

}
