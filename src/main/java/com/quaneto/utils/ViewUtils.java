package com.quaneto.utils;

import android.view.ViewGroup;

import com.quaneto.PositionInApplication;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.values.ThemeValues;

/**
 * Styles a screen's tagged views with the app theme, the same way the base fragment does.
 */
public class ViewUtils {

    public static void applyStyle(ViewGroup root) {
        ThemeValues theme = ((PositionInApplication) root.getContext().getApplicationContext()).getThemeProvider().getTheme();
        new LightViewStyler(theme).styleChildren(root);
    }
}
