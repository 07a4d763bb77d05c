/*
 * Single-method contract for looking up an int resource id through a Context.
 */
package com.quaneto.h.l.resource;

import android.content.Context;

public interface ResourceIdProvider {

    int getResourceId(Context context);
}
