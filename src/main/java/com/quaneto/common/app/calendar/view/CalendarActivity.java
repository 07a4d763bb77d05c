/*
 * Abstract host screen for the calendar. On first launch it adds a CalendarFragment to the
 * container layout. The fragment calls back into it for the add-event intent and its request code,
 * for opening an event by id, for whether the add menu appears, and for building the event
 * component that injects the fragment's presenter and adapter.
 */
package com.quaneto.common.app.calendar.view;

import android.content.Intent;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.calendar.di.component.EventComponent;
import com.quaneto.calendar.di.component.EventComponentImpl;
import com.sarcs.members.R;

/**
 * Activity hosting the calendar fragment
 */
public abstract class CalendarActivity extends BaseActivity {

    @Override
    protected void onFirstLaunch() {
        addFragment(R.id.fragment_container, CalendarFragment.newInstance());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_simple_fragment_container;
    }


    public abstract int getRequestCode();

    public abstract Intent createAddEventIntent();

    public abstract void openUrl(String id);

    /**
     * Whether the add menu is shown; false unless overridden.
     */
    public boolean canAddEvents() {
        return false;
    }

    /**
     * Builds a new component on each call from the base activity's app component and module;
     * CalendarFragment calls this from setupComponent to fill its injected fields.
     */
    public EventComponent buildComponent() {
        EventComponentImpl.Builder builder = EventComponentImpl.builder();
        builder.appComponentSetter(getAppComponent());
        builder.appModule(getAppModule());
        return builder.build();
    }
}
