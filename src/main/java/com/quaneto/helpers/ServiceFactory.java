package com.quaneto.helpers;

import android.content.Context;

import e.c.b_2;

/**
 * create is static and builds a new UserStateSaver on every call.
 */
public final class ServiceFactory implements b_2<UserStateSaver> { 

    public static UserStateSaver create(Context context) {
        return new UserStateSaver(context);
    }

}
