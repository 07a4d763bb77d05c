/*
 * ActivityComponentBuilder must be given the AppModule before it builds; inject then sets the
 * activity's analytics tracker from the AppComponent's event logger. The component is looked up
 * again on every inject and is never cached. The lookup casts the module's activity's application
 * to BaseApplication, so the app's application class must extend it or the cast throws
 * ClassCastException.
 */
package com.quaneto.platform.di.component.recruiter;

import android.app.Activity;

import com.quaneto.app.BaseApplication;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.ui.activity.BecomeARecruiterActivity;
import com.quaneto.ui.activity.BecomeARecruiterActivityInjector;

import dagger.internal.Preconditions;

/**
 * Injects the recruiter intro screen. The screen passes only its activity module, so the
 * AppComponent is reached through the module's activity and its application.
 */
public final class ActivityComponentProvider {
  private final AppModule activityModule;

  private ActivityComponentProvider(ActivityComponentBuilder builder) {
    this.activityModule = builder.activityModule;
  }

  public static ActivityComponentBuilder builder() {
    return new ActivityComponentBuilder();
  }

  private AppComponent appComponent() {
    Activity activity = AppModuleFactory.provideActivity(activityModule);
    return ((BaseApplication) activity.getApplication()).getAppComponent();
  }

  public void inject(BecomeARecruiterActivity activity) {
    // If the component returns null for the logger, checkNotNull throws NullPointerException with
    // this message, and the tracker is never set.
    BecomeARecruiterActivityInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNull(
        appComponent().cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class ActivityComponentBuilder {
    private AppModule activityModule;

    private ActivityComponentBuilder() {
    }

    public ActivityComponentBuilder activityModule(AppModule activityModule) {
      // A null module is rejected here with NullPointerException; build separately rejects a
      // builder on which this method was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public ActivityComponentProvider build() {
      if (activityModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentProvider(this);
    }
  }
}
