package com.quaneto.auth.tasks;

import com.quaneto.logging.Logger;

import e.b_2;

public final class LoginTaskInjector implements b_2<LoginTask2> {

    /**
     * Must run before setCredentials, which logs through this logger.
     */
    public static void injectLogger(LoginTask2 object, Logger logger) {
        object.logger = logger;
    }

}
