package com.quaneto.utils;

import android.view.ViewGroup;

import com.quaneto.ui.theme.provider.LightThemeProvider;
import com.quaneto.ui.theme.values.ThemeValues;

/**
 * Theme values for code without a context at hand, and the screen styling of ViewUtils. The app
 * runs on the light theme (PositionInApplication installs LightThemeProvider), so the values come
 * from that provider.
 */
public class ThemeHelper {

    private final ThemeValues theme;

    private ThemeHelper(ThemeValues theme) {
        this.theme = theme;
    }

    public static ThemeHelper get() {
        return new ThemeHelper(new LightThemeProvider().getTheme());
    }

    public static void applyTheme(ViewGroup root) {
        ViewUtils.applyStyle(root);
    }

    public int getItemLayoutId() {
        return theme.getSpinnerItemLayout();
    }

    public int getDropDownLayoutId() {
        return theme.getSpinnerDropDownLayout();
    }

    public String getLinkColor() {
        return theme.getLinkBlue();
    }
}
