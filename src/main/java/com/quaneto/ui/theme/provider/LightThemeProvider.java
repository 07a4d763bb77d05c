/*
 * Supplies the light palette by building a new LightThemeValues on every getTheme call.
 */
package com.quaneto.ui.theme.provider;

import com.quaneto.ui.theme.values.LightThemeValues;
import com.quaneto.ui.theme.values.ThemeValues;

public class LightThemeProvider extends ThemeProvider {

    @Override
    public ThemeValues getTheme() {
        return new LightThemeValues();
    }
}
