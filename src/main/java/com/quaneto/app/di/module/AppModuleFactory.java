/*
 * Supplies the activity held by an AppModule to Dagger; get and the static provideActivity both
 * read it from the module at call time and reject a null activity with a NullPointerException.
 */
package com.quaneto.app.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleFactory implements Factory<Activity> {
    private final AppModule module;

    public AppModuleFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        return provideActivity(module);
    }

    public static AppModuleFactory create(AppModule module) {
        return new AppModuleFactory(module);
    }

    /**
     * Calls the package-private AppModule.provideActivity, so this class has to stay in the
     * module's package.
     */
    public static Activity provideActivity(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
