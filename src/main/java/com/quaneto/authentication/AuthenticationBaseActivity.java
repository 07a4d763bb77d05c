/*
 * Sets up the shared frame of the sign-in screens. attachBaseContext applies the application's
 * locale; then onCreate takes the theme provider from the application, inflates the subclass
 * layout, builds the tinted progress bar, installs the toolbar and styles the views under the
 * content root, in that order. Subclasses supply only the layout ID and use the helpers to swap
 * fragments into the authentication container, show or hide the soft keyboard, toggle the toolbar
 * spinner and pass HTTP errors to ErrorDispatcher.
 */
package com.quaneto.authentication;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;

import com.quaneto.PositionInApplication;
import com.quaneto.app.BaseApplication;
import com.quaneto.app.di.DataHost;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.helpers.LocaleHelper;
import com.quaneto.ui.callback.UploadCallback;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import retrofit2.HttpException;

/**
 * Base activity of the authentication flow: sets up the toolbar with its progress bar and styles the content
 * with the application's theme.
 */
public abstract class AuthenticationBaseActivity extends AppCompatActivity implements DataHost, UploadCallback {

    /**
     * This is null when the layout has no R.id.toolbar, and setProgressShown then does nothing.
     */
    private Toolbar toolbar;
    private ProgressBar progressBar;
    /**
     * Taken from the application in onCreate and shared with subclasses, which also get a
     * viewStyler built from its theme.
     */
    protected ThemeProvider themeProvider;
    protected ThemeViewStyler viewStyler;

    protected abstract int getLayoutResId();

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null)
            setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
            getSupportActionBar().setElevation(0.0F);
    }

    /**
     * Creates the toolbar progress bar, tinted with the theme's inverse primary text color.
     */
    protected void setupProgressBar() {

        progressBar = new ProgressBar(this);

        int colorInt = ThemeAttrUtils
                .getThemeColorList(this, R.attr.textColorPrimaryInverse)
                .getDefaultColor();

        // A new drawable is made from the constant state, so the color filter goes on this copy
        // rather than on the instance that getIndeterminateDrawable returned.
        Drawable drawable = progressBar.getIndeterminateDrawable().getConstantState().newDrawable();

        drawable.setColorFilter(colorInt, PorterDuff.Mode.MULTIPLY);

        progressBar.setIndeterminateDrawable(drawable);
    }

    public void showFragment(Fragment fragment, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment that has not been added yet has a null tag, so a freshly created one is added
        // without a tag and pushed under a null back-stack name.
        transaction.replace(R.id.authentication_fragment_container, fragment, fragment.getTag());
        if (addToBackStack)transaction.addToBackStack(fragment.getTag());
        transaction.commit();
    }

    public void showKeyboard(View fragment) {

        // Posting to the view's queue makes the focus and keyboard requests run after the current
        // pass, once the view can take focus.
        fragment.post(() -> {
            fragment.requestFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(fragment, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    @Override protected void attachBaseContext(Context base) {
        // The base context is wrapped before the activity uses it, so resources resolve in the
        // application's default locale, which is "en" in PositionInApplication.
        super.attachBaseContext(LocaleHelper.wrapContext(base, ((BaseApplication) base.getApplicationContext()).getDefaultLocale()));
    }

    @Override public void setProgressShownDelayingMenuRefresh(Object data, boolean loading) {

    }

    @Override public void setProgressShown(Object data, boolean loading) {
        if (toolbar != null) {
            toolbar.post(() -> {
                int size = (int) getResources().getDimension(R.dimen.progress_bar_size);

                // Removing the bar first keeps repeated true calls from adding it twice, and
                // removeView does nothing when the bar is not a child.
                toolbar.removeView(progressBar);

                if (loading) {
                    toolbar.addView(progressBar, new Toolbar.LayoutParams(size, size, Gravity.END));
                }
            });

            supportInvalidateOptionsMenu();
        }
    }

    /**
     * Shows the toolbar spinner while loading and removes it otherwise, as setProgressShown does.
     */
    @Override public void setLoading(boolean active) {
        setProgressShown(null, active);
    }

    public void hideSoftKeyboard() {
        // Without a focused view that has a window token there is no window to hide the keyboard
        // from, so the call is skipped.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override public AppModule getAppModule() {
        // Each call builds a new AppModule around this activity.
        return new AppModule(this);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This cast throws ClassCastException when the application is not a PositionInApplication.
        PositionInApplication application = (PositionInApplication) getApplicationContext();

        this.themeProvider = application.getThemeProvider();

        viewStyler = new LightViewStyler(themeProvider.getTheme());

        // The layout must be set before the toolbar lookup and the styling, since both search the
        // inflated views.
        setContentView(getLayoutResId());

        setupProgressBar();
        setupToolbar();
        viewStyler.styleChildren((ViewGroup) findViewById(android.R.id.content));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The Up arrow behaves like the back button, so a subclass that overrides
            // onBackPressed also decides what Up does.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public AppComponent getAppComponent() {
        return ((BaseApplication) getApplication()).getAppComponent();
    }

    public void showHttpError(HttpException error) {

        try {
            // Any exception thrown while showing the error is printed and swallowed, so a failed
            // error display never reaches the caller.
            ErrorDispatcher.getInstance(this).showError(error);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
