/*
 * Abstract source of ThemeValues; each subclass decides which palette getTheme returns.
 */
package com.quaneto.ui.theme.provider;

import com.quaneto.ui.theme.values.ThemeValues;

public abstract class ThemeProvider {

    public abstract ThemeValues getTheme();

}
