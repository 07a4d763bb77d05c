/*
 * A shared base for the app's activities. It sets up locale, theme, toolbar and a progress
 * spinner, and injects dependencies through both the app component and a chat component. Callers
 * show and hide the toolbar spinner through a set of tags: the spinner is added when the first tag
 * arrives and removed when the set empties, and the options menu stays hidden while any tag is
 * pending. Between onStart and onStop it listens for a chat broadcast, which it uses to post a
 * notification and to rebuild message polling with the injected use cases.
 */
package com.quaneto.common.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.PositionInApplication;
import com.quaneto.app.BaseApplication;
import com.quaneto.ui.callback.UploadCallback;
import com.quaneto.app.di.DataHost;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.chat.di.ChatComponentImpl;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.helpers.DialogUtils;
import com.quaneto.helpers.LocaleHelper;
import com.quaneto.helpers.MenuTinter;
import com.quaneto.q.messagecache.MessageCacheManager;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.model.entities.Notification;
import com.quaneto.startup.NotificationHelper;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.ui.activity.SplashActivity;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.utils.AppPreferences;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import java.util.HashSet;
import java.util.Set;

import retrofit2.HttpException;

/**
 * Subclasses must supply a layout id and may supply a menu id. They can hook into onFirstLaunch,
 * onProgressShown, onProgressHidden and handlePermissionsResult.
 */
@Instrumented
public abstract class BaseActivity extends AppCompatActivity implements UploadCallback,
        DataHost, RootViewProvider {

    /**
     * Holds the callers that currently want the spinner shown. Tags are told apart by equals and
     * hashCode.
     */
    private Set<Object> pendingProgressTags = new HashSet<>();

    protected ThemeProvider themeProvider;
    protected Toolbar toolbar;
    private ProgressBar progressBar;
    protected ThemeViewStyler viewStyler;

    protected androidx.fragment.app.Fragment currentFragment;
    /**
     * Starts as true. It changes only through setLoading, and setProgressShown checks it before
     * showing the spinner.
     */
    private boolean active = true;

    static {
        // Runs once, when the class loads, so every subclass can use vector drawables from
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * abstract method to get the layout id
     */
    protected abstract int getLayoutResId();

    /**
     * The order matters. The theme and app-component injection come before the content view, the
     * toolbar is looked up only after the layout is set, and chat injection runs last, before
     * onStart registers the receiver that uses its fields.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeProvider = ((PositionInApplication) getApplicationContext()).getThemeProvider();
        this.viewStyler = new LightViewStyler(themeProvider.getTheme());
        getAppComponent().inject(this);
        // A value of 0 or below skips setContentView, leaving the subclass to set its own content.
        if (getLayoutResId() > 0) {
            setContentView(getLayoutResId());
        }
        // This is null when the layout has no R.id.toolbar, which is why every toolbar method here
        // checks for null.
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (this.toolbar != null) {
            setSupportActionBar(this.toolbar);
        }
        // for newer devices, update color of system recent apps bar to match toolbar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.app_name),
                    null, ThemeAttrUtils.getThemeAttrValue(this, R.attr.toolbarBackground)));
        }

        // The same fixed flavour value is written to AppPreferences each time any activity is
        // created.
        AppPreferences.getInstance().setFlavour(this, "southAfrica");

        // NOTE : Init UI
        progressBar = new ProgressBar(BaseActivity.this);
        ColorStateList csl = ThemeAttrUtils.getThemeColorList(this, R.attr.textColorPrimaryInverse);
        int newColor = csl.getDefaultColor();
        // newDrawable() on the constant state gives a separate instance, so the colour filter
        // tints only this activity's spinner and not a drawable shared with other progress bars.
        Drawable drawable = progressBar.getIndeterminateDrawable().getConstantState().newDrawable();
        drawable.setColorFilter(newColor, PorterDuff.Mode.MULTIPLY);
        progressBar.setIndeterminateDrawable(drawable);
        pendingProgressTags.clear();
        // A null saved state means a fresh start rather than a restore, so onFirstLaunch is not
        // called again after rotation or process recreation.
        if (savedInstanceState == null) {
            onFirstLaunch();
        }

        // On the same API levels this second description, with the launcher icon and the colour
        // resource, replaces the one set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String title = getString(R.string.app_name);
            Bitmap icon = BitmapFactoryInstrumentation.decodeResource(this.getResources(),
                    R.drawable.ic_launcher);
            int color = getResources().getColor(R.color.toolbarBackground);
            ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(title, icon, color);
            setTaskDescription(td);
        }

        // This second injection fills pollMessages, getMessageIds and getMessages through
        // BaseActivityInjector. The chat receiver needs them.
        ChatComponentImpl.builder()
                .setAppComponent(getAppComponent())
                .setAppModule(getAppModule())
                .build().inject(this);
    }

    /**
     * An empty hook that subclasses override for first-start work.
     */
    protected void onFirstLaunch() {
    }

    public void hideToolbarProgress() {
        if (isFinishing())
            return;
        // This clears only the fixed "progressBarTag" tag. Example: if another caller still holds
        // tag "X", the spinner stays until "X" is hidden.
        setProgressShown("progressBarTag", false);
    }

    public void hideProgress() {
        hideToolbarProgress();
    }

    /**
     * Shows (when {@code shown} is true) or hides the progress spinner in the toolbar for the
     * given tag; the spinner is removed once no tag is pending.
     */
    @Override
    public void setProgressShown(Object tag, boolean shown) {
        // Only showing is blocked while the activity is inactive. Hiding still runs, so tags
        // already pending can be removed.
        if (!isActive() && shown) {
            // inactive: do not show the progress bar
            return;
        }
        // Set.add returns false for a tag already present, so showing the same tag twice does
        // nothing. Example: show A, show B, hide A keeps the spinner; hide B removes it.
        if (shown && pendingProgressTags.add(tag)) {
            if (pendingProgressTags.size() == 1) {
                if (toolbar != null) {
                    // The view work is posted to the toolbar's message queue. The spinner is
                    // removed before it is added so it is never attached twice, because addView
                    // rejects a child that already has a parent.
                    toolbar.post(() -> {
                        int progressBarSize = (int) getResources()
                                .getDimension(R.dimen.progress_bar_size);
                        toolbar.removeView(progressBar);
                        Toolbar.LayoutParams params = new Toolbar.LayoutParams
                                (progressBarSize, progressBarSize, Gravity.END);
                        toolbar.addView(progressBar, params);
                    });


                    // Rebuilds the menu so that onCreateOptionsMenu returns false and hides the
                    // items while the spinner shows.
                    supportInvalidateOptionsMenu();
                }
                onProgressShown();
            }
        }
        // Hiding a tag that was never shown, or was already hidden, does nothing.
        if (!shown && pendingProgressTags.remove(tag)) {
            if (pendingProgressTags.isEmpty()) {
                if (toolbar != null) {
                    toolbar.post(() -> toolbar.removeView(progressBar));
                    supportInvalidateOptionsMenu();
                }
                onProgressHidden();
            }
        }
    }

    @Override
    public void setProgressShownDelayingMenuRefresh(Object tag, boolean set) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // A menu id of 0 means the subclass has no menu, so the result comes from the superclass.
        if (getMenuResId() == 0) {
            return super.onCreateOptionsMenu(menu);
        } else {
            getMenuInflater().inflate(getMenuResId(), menu);
            MenuTinter
                    .tintMenuWithColor(this, menu, MenuTinter.getToolbarForeground(this));
            // Returning false while any tag is pending keeps the menu from being displayed. Each
            // spinner change invalidates the menu, so it comes back once the set empties.
            return !hasPendingProgressTags();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up or home button goes through onBackPressed, so the notification and
        // isRoot handling there also applies to it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Method to provide a menu
     *
     * @return id of menu or 0.
     */
    protected int getMenuResId() {
        return 0;
    }

    /**
     * Called when progress is shown.
     */
    protected void onProgressShown() {
    }

    /**
     * Called when progress is hidden, if no progress is currently pending.
     */
    protected void onProgressHidden() {
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public AppComponent getAppComponent() {
        // Every call fetches the same component from the application. No copy is held here.
        return ((BaseApplication) getApplication()).getAppComponent();
    }

    public AppComponent getComponent() {
        return getAppComponent();
    }

    @Override
    public void setTitle(int resId) {

        // The toolbar may have not been inflated yet (for example if setTitle is called from a
        // fragment's onResume)
        if (toolbar != null) {
            // The 10 ms delay runs the title change after pending work on the toolbar. The field
            // is checked again because setToolbar may change it before the runnable runs.
            toolbar.postDelayed(() -> {
                if (toolbar != null) {
                    toolbar.setTitle(resId);
                }
            }, 10);
        }
    }

    public void showKeyboard(View v) {
        // The focus request and keyboard call are posted so they run after the view is attached
        // and laid out.
        v.post(() -> {
            v.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    @Override
    public View getContentView() {
        return findViewById(android.R.id.content);
    }

    @Override
    public void setTitle(CharSequence sequence) {

        // The toolbar may have not been inflated yet (for example if setTitle is called from a
        // fragment's onResume)
        if (toolbar != null) {
            toolbar.postDelayed(() -> {
                if (toolbar != null) {
                    toolbar.setTitle(sequence);
                }
            }, 10);
        }
    }

    /**
     * The fragment is not put on the back stack, so back does not remove it. currentFragment
     * always follows the latest add or replace.
     */
    protected void addFragment(int containerViewId, androidx.fragment.app.Fragment fragment) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(containerViewId, fragment);
        transaction.commit();
        this.currentFragment = fragment;
    }

    public boolean isActive() {
        return active;
    }

    protected void replaceFragment(int containerViewId, androidx.fragment.app.Fragment fragment) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(containerViewId, fragment);
        // The back stack entry is named after the fragment's class name, so it can be popped by
        // that name.
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.commit();
        this.currentFragment = fragment;
    }

    protected void handleError(Throwable throwable) {
        DialogUtils.handleError(throwable, this);
    }

    @Override
    public void setLoading(boolean loading) {
        // active takes whatever value is passed here, so calling setLoading(false) stops
        // setProgressShown from showing the spinner.
        this.active = loading;
    }

    protected void setClickListener(int resId, View.OnClickListener onClickListener) {
        View view = findViewById(resId);
        // A missing view or a null listener is skipped without error.
        if (view != null && onClickListener != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        BaseApplication mApiMgr = (BaseApplication) newBase.getApplicationContext();
        // The base context is wrapped before super receives it, so every resource lookup in the
        // activity uses the application's default locale.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase, mApiMgr.getDefaultLocale()));
    }

    @Override
    public AppModule getAppModule() {
        // Each call builds a new AppModule bound to this activity. Nothing is cached.
        return new AppModule(BaseActivity.this);
    }

    public void hideKeyboard() {
        hideSoftKeyboard();
    }

    public void hideSoftKeyboard() {
        // Without a focused view that has a window token, there is no window to hide the keyboard
        // from, so nothing happens.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void showHttpError(HttpException throwable) {
        // Any exception while showing the error is printed and swallowed, so the caller never sees
        // it.
        try {
            ErrorDispatcher errorDispatcher = ErrorDispatcher.getInstance(this);
            errorDispatcher.showError(throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishScreen() {
        // This only turns off the up arrow. The activity stays open.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // Does nothing while finishing, or once isRoot reports the activity destroyed.
        if (isFinishing() || isRoot())
            return;

        // When the screen was opened from a notification and is the only activity in its task,
        // going back starts SplashActivity instead of leaving the app.
        boolean show = getIntent().getBooleanExtra("com.sarcs.members.EXTRA_NOTIFICATION_FLAG", false);
        if (show && isTaskRoot()) {
            startActivity(new Intent(this, SplashActivity.class));
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public void showCloseButton() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // From Lollipop on, the theme-aware getDrawable overload is used, with a null theme.
            Drawable drawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(R.drawable.ic_close_white_24dp,
                    null) : getResources().getDrawable(R.drawable.ic_close_white_24dp);
            // mutate() gives this drawable its own state, so the colour filter does not tint other
            // uses of the same resource.
            drawable.mutate();
            drawable.setColorFilter(ThemeAttrUtils.getThemeColorList(this, R.attr.textColorPrimaryInverse)
                    .getDefaultColor(), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }
    }

    public void showHomeButton() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public boolean isRoot() {
        // isDestroyed exists only from API 17. On older versions this always returns false, so
        // back handling goes on.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
            return isDestroyed();
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Subclasses handle results through the handlePermissionsResult hook, after the superclass
        // has dispatched them.
        handlePermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean hasPendingProgressTags() {
        return !pendingProgressTags.isEmpty();
    }

    /**
     * Override in subclasses to handle permissions results using {@link #requestPermissions(String[],
     * int)}
     */
    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * These three are package-private and filled by BaseActivityInjector. They are used only in
     * chatReceiver.
     */
    PollMessages pollMessages;

    GetMessageIds getMessageIds;

    GetMessages getMessages;

    @Override
    protected void onStart() {
        super.onStart();
        // Priority 2 places this receiver early among ordered-broadcast receivers. It is
        // registered only between onStart and onStop, so only a visible activity handles chat
        // broadcasts.
        IntentFilter filter = new IntentFilter("com.sarcs.members.ACTION_CHAT_BROADCAST");
        filter.setPriority(2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 an export flag is required. RECEIVER_NOT_EXPORTED limits delivery to
            // broadcasts from this app.
            registerReceiver(chatReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(chatReceiver, filter);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This balances the registration in onStart. Each start registers again, so no receiver is
        // left over after stop.
        unregisterReceiver(chatReceiver);
    }

    private final BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Posts the notification when allowed. The cache manager is then disposed and fetched
            // again, so the subscription is rebuilt with the use cases this activity holds.
            // abortBroadcast stops lower-priority receivers, which only works for ordered
            // broadcasts.
            Notification notification = (Notification) intent.getSerializableExtra("com.sarcs.members.EXTRA_NOTIFICATION");
            NotificationHelper.notifyIfAllowed(BaseActivity.this, notification);
            MessageCacheManager cacheManager = MessageCacheManager
                    .getInstance(getApplicationContext());
            cacheManager.dispose();
            cacheManager = MessageCacheManager.getInstance(context);
            cacheManager.subscribe(pollMessages, getMessageIds, getMessages);
            abortBroadcast();
        }
    };
}
