/*
 * Base for notifiers, keeping the Context they were created with.
 */
package com.quaneto.core.error.notifier;

import android.content.Context;

public abstract class BaseNotifier {
    Context context;

    BaseNotifier(Context context) {
        this.context = context;
    }
}
