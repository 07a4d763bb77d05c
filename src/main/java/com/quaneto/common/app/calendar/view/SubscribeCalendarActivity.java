/*
 * Abstract host for the calendar subscribe screen. On first launch it adds a
 * SubscribeCalendarFragment and builds the event component that this fragment uses to inject its
 * clipboard presenter. Opening help URLs is left to the subclass through openUrl.
 */
package com.quaneto.common.app.calendar.view;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.calendar.di.component.EventComponent;
import com.quaneto.calendar.di.component.EventComponentImpl;
import com.sarcs.members.R;

/**
 * Activity hosting the calendar subscribe fragment
 */
public abstract class SubscribeCalendarActivity extends BaseActivity {

    protected abstract void openUrl(String url);

    @Override
    protected void onFirstLaunch() {
        addFragment(R.id.fragment_container, SubscribeCalendarFragment.newInstance());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_simple_fragment_container;
    }

    /**
     * Builds a new component on each call from the app component and module.
     */
    public EventComponent buildComponent() {
        EventComponentImpl.Builder builder = EventComponentImpl.builder();
        builder.appComponentSetter(getAppComponent());
        builder.appModule(getAppModule());
        return builder.build();
    }

}
