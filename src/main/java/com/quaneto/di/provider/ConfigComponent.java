package com.quaneto.di.provider;

import android.content.Context;

/**
 * The configuration values the config factories hand out: the context, one integer and two
 * strings.
 */
public interface ConfigComponent {

    Context getContext();

    int getInteger();

    String getPrimaryString();

    String getSecondaryString();
}
