/*
 * Thin static wrapper over the New Relic agent. start launches the agent for the given application
 * and sets the session's analyticsEnabled flag to false. The record and attribute methods pass
 * their arguments straight to the agent.
 */
package com.quaneto.controllers;

import android.app.Application;

import com.newrelic.agent.android.NewRelic;
import com.quaneto.session.UserSession;

/**
 * Utility class for interfacing with the New Relic NewRelic library.
 */

public class CrashReporter {

    public static void start(Application application) {
        NewRelic.withApplicationToken("YOUR_NEW_RELIC_APP_TOKEN").start(application);
        UserSession.analyticsEnabled = false;
    }

    public static void recordError(Throwable throwable) {
        // Throwables that are not Exceptions, such as Errors, are wrapped in a new Exception with
        // the original as its cause, so every report goes through the same Exception-typed
        // recordHandledException call.
        if (throwable instanceof Exception) {
            recordException((Exception) throwable);
        } else {
            NewRelic.recordHandledException(new Exception(throwable));
        }
    }

    public static void recordException(Exception exception) {
        NewRelic.recordHandledException(exception);
    }

    public static void recordBreadcrumb(String breadcrumbName) {
        NewRelic.recordBreadcrumb(breadcrumbName);
    }

    public static boolean setAttribute(String name, String value) {
        // Returns the agent's own success flag for the attribute.
        return NewRelic.setAttribute(name, value);
    }
}
