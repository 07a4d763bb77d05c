/*
 * Base fragment that runs a fixed lifecycle for its subclasses. onCreate fetches the application's
 * theme provider and builds a LightViewStyler before calling setupComponent. onCreateView inflates
 * getLayoutId and passes the view to initViews. onViewCreated builds a tinted progress bar,
 * installs the layout's toolbar as the support action bar and then calls initData. startListening
 * and stopListening follow onResume and onPause, saveState runs before the superclass saves, and
 * clearViews runs after the view is destroyed. showProgress and hideProgress share the menuEnabled
 * flag with onCreateOptionsMenu, so the options menu is hidden while the toolbar spinner shows.
 */
package com.quaneto.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.quaneto.PositionInApplication;
import com.quaneto.controllers.CrashReporter;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.helpers.MenuTinter;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

/**
 * A is the concrete activity type; getBaseActivity casts the host activity to it unchecked, so
 * hosting this fragment in another activity type fails where the result is used as A.
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment implements ViewHost {

    protected ThemeProvider themeProvider;
    protected Toolbar toolbar;
    protected ThemeViewStyler viewStyler;
    private ProgressBar progressBar;
    /**
     * Cleared while the toolbar progress bar is shown; onCreateOptionsMenu inflates nothing while
     * it is false.
     */
    private boolean menuEnabled = true;

    public BaseFragment() {
        // A retained instance keeps this fragment object, and so its fields, across activity
        // recreation while its view is rebuilt.
        setRetainInstance(true);
    }

    protected abstract void clearViews();

    @Override
    public Context getHostContext() {
        // Needs the fragment attached, since getActivity() is dereferenced; it returns the
        // application context rather than the activity.
        return getActivity().getApplicationContext();
    }

    protected abstract int getLayoutId();

    /**
     * Return 0 for no menu; onCreateOptionsMenu skips inflation in that case.
     */
    protected abstract int getMenuId();

    /**
     * Return true when the item was consumed; otherwise the superclass handles it.
     */
    protected abstract boolean handleMenuItem(MenuItem item);

    public void handlePermissionsResult(int request, String[] permissions, int[] grants) {

    }

    protected abstract void initData(Bundle savedState);

    protected abstract void initViews(View view);

    protected abstract void startListening();

    protected abstract void stopListening();

    protected abstract void saveState(Bundle outBundle);

    protected abstract void setupComponent(A activity);

    public void focusAndShowKeyboard(final View view) {
        // Runs 50 ms later on the view's thread; SHOW_IMPLICIT asks for the keyboard without
        // forcing it.
        view.postDelayed(() -> {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager)
                    view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }, 50);
    }

    @Override
    public void hideProgress() {
        // Does nothing when the layout has no toolbar; the removal is queued on the toolbar's
        // message queue rather than done inline.
        if (toolbar != null) {
            toolbar.post(() -> {
                toolbar.removeView(progressBar);
            });
            // Re-enabling and invalidating makes onCreateOptionsMenu inflate the menu again.
            menuEnabled = true;
            getBaseActivity().supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void showProgress() {
        if (toolbar != null) {
            toolbar.post(() -> {
                int size = (int) getResources().getDimension(R.dimen.progress_bar_size);
                // Removing first keeps repeated calls from adding the same progress bar twice,
                // which addView would reject because it would already have a parent.
                toolbar.removeView(progressBar);
                // A square of progress_bar_size, pinned to the end of the toolbar.
                toolbar.addView(progressBar, new Toolbar.LayoutParams(size, size, Gravity.END));
            });
            // Invalidation rebuilds the menu with menuEnabled false, so menu items disappear while
            // progress shows.
            menuEnabled = false;
            getBaseActivity().supportInvalidateOptionsMenu();
        }
    }

    public void enableUpNavigation() {
        if (getBaseActivity().getSupportActionBar() != null) {
            getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public A getBaseActivity() {
        return (A) getActivity();
    }

    public void hideSoftKeyboard() {
        // Hides nothing when the fragment is detached, when no view has focus, or when the focused
        // view has no window token.
        if (getActivity() != null && getActivity().getCurrentFocus() != null &&
                getActivity().getCurrentFocus().getWindowToken() != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Pairs with the EXITING breadcrumb in onDestroy, tagged with the runtime subclass name.
        CrashReporter.recordBreadcrumb(" ENTERING :"+getClass().getName());
        super.onCreate(savedInstanceState);
        // themeProvider and viewStyler must be ready before setupComponent, which subclasses use to
        // read them.
        themeProvider = ((PositionInApplication) (getBaseActivity().getApplicationContext()))
                .getThemeProvider();
        // The application context must be a PositionInApplication, or the cast above throws
        // ClassCastException.
        viewStyler = new LightViewStyler(themeProvider.getTheme());
        setupComponent(getBaseActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Both conditions are checked on every invalidation, so a change to menuEnabled takes
        // effect after supportInvalidateOptionsMenu.
        if (getMenuId() != 0 && menuEnabled) {
            inflater.inflate(getMenuId(), menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Opting in here gives every subclass onCreateOptionsMenu and onPrepareOptionsMenu calls
        // without asking for them itself.
        setHasOptionsMenu(true);
        // initViews runs before initData, which waits for onViewCreated.
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        CrashReporter.recordBreadcrumb(" EXITING :"+getClass().getName());
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        CrashReporter.recordBreadcrumb(" VIEW IS DESTROYED:"+getClass().getName());
        super.onDestroyView();
        // Runs after the superclass tears down the view; since a retained fragment outlives its
        // views, this is where view references can be dropped.
        clearViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up/home arrow acts as the back button.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        } else if (handleMenuItem(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Tints whatever menu is present each time it is prepared, including after every
        // invalidation.
        MenuTinter.tintMenu(getActivity(), menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards to handlePermissionsResult, which does nothing unless a subclass overrides it.
        handlePermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listening is paired with resume and pause, so listeners are active only while the
        // fragment is resumed.
        startListening();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Subclass state is written before the superclass saves the bundle.
        saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before toolbar is assigned, so whenever toolbar is non-null the progress bar
        // exists for showProgress and hideProgress.
        progressBar = new ProgressBar(getActivity());
        ColorStateList menuTextColor = ThemeAttrUtils.getThemeColorList(getActivity(),
                R.attr.textColorPrimaryInverse);
        int colorPrimaryInverse = menuTextColor.getDefaultColor();
        // A new drawable from the indeterminate drawable's constant state is tinted with the
        // default colour of textColorPrimaryInverse using MULTIPLY, then set back on the bar.
        Drawable progressIndicator = progressBar.getIndeterminateDrawable()
                .getConstantState()
                .newDrawable();
        progressIndicator.setColorFilter(colorPrimaryInverse, PorterDuff.Mode.MULTIPLY);
        progressBar.setIndeterminateDrawable(progressIndicator);
        toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Only layouts with an R.id.toolbar view get a support action bar; otherwise toolbar
            // stays null and the progress and title methods do nothing.
            getBaseActivity().setSupportActionBar(toolbar);
        }
        // initData receives the saved state once views and toolbar are ready.
        initData(savedInstanceState);
    }

    protected void setToolbarTitle(String title) {
        if (toolbar != null) {
            // Applied 10 ms later, and toolbar is checked again when the runnable runs.
            toolbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (toolbar != null) {
                        toolbar.setTitle(title);
                    }
                }
            }, 10L);
        }
    }

    /**
     * Same deferred update as setToolbarTitle, but with a string resource id.
     */
    protected void setToolbarTitleRes(int id) {
        if (toolbar != null) {
            toolbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (toolbar != null) {
                        toolbar.setTitle(id);
                    }
                }
            }, 10L);
        }
    }

    public void disableUpNavigation() {
        if (getBaseActivity().getSupportActionBar() != null) {
            getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    protected void setBackNavigationListener() {
        if (toolbar != null) {
            // Makes the toolbar's navigation icon trigger a back press.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    public void showCloseNavigation() {
        if (getBaseActivity().getSupportActionBar() != null) {
            getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Drawable d;
            // The getDrawable overload taking a theme exists from Lollipop; older releases use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                d = getResources().getDrawable(R.drawable.ic_close_24dp, null);
            } else {
                d = getResources().getDrawable(R.drawable.ic_close_24dp);
            }
            // mutate() keeps the colour filter from changing other users of the same close icon
            // drawable.
            d.mutate().setColorFilter(
                    MenuTinter.getToolbarForeground(getActivity()),
                    PorterDuff.Mode.SRC_ATOP
            );
            getBaseActivity().getSupportActionBar().setHomeAsUpIndicator(d);
        }
    }

    @Override
    public void showMessage(String message) {
        // getView() must be non-null, so messages can only be shown while the fragment has a view.
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showMessage(int messageRes) {
        Snackbar.make(getView(), messageRes, Snackbar.LENGTH_LONG).show();
    }
}
