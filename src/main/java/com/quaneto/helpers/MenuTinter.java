/*
 * Colours action-bar menu icons: each item's icon, the icons one submenu level down, and the
 * overflow button, which is found by searching the view tree. tintMenu takes the colour from the
 * theme's toolbarForeground attribute and falls back to white. An alpha of zero or less leaves
 * opacity as it is, and tintMenuWithColor passes 0.
 */
package com.quaneto.helpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;

import com.sarcs.members.R;

public final class MenuTinter {

    public static void tintMenu(Activity activity, Menu menu) {
        int fg = getToolbarForeground(activity);
        tintMenuWithColor(activity, menu, fg);
    }

    public static void tintMenuWithColor(Activity activity, Menu menu, @ColorInt int color) {
        tintMenuItems(activity, menu, color, 0);
    }


    public static void tintMenuItems(final Activity activity, Menu menu, @ColorInt final int color, int alpha) {
        final int size = menu.size();
        for (int i = 0; i < size; i++) {
            final MenuItem item = menu.getItem(i);
            tintMenuItem(item, color, alpha);

            // Only direct submenus are visited; items nested deeper keep their colour.
            if (item.hasSubMenu()) {
                final SubMenu subMenu = item.getSubMenu();
                for (int ii = 0; ii < subMenu.size(); ii++) {
                    tintMenuItem(subMenu.getItem(ii), color, alpha);
                }
            }
        }
        // The overflow search is posted to the home view's queue instead of running now. It is
        // skipped when there is no activity or no home view.
        if (activity == null) return;
        final View overflow = activity.findViewById(android.R.id.home);
        if (overflow == null) return;
        overflow.post(new Runnable() {
            @Override
            public void run() {
                tintOverflowButton(activity, color, alpha);
            }
        });
    }

    public static void tintMenuItem(MenuItem item, @ColorInt int color, int alpha) {
        final Drawable icon = item.getIcon();
        if (icon == null) return;

        // mutate gives this drawable its own state, so the filter does not tint other drawables
        // loaded from the same resource.
        icon.mutate();
        // SRC_ATOP paints the colour only over the icon's opaque pixels, which keeps its shape.
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        if (alpha > 0) {
            icon.setAlpha(alpha);
        }
    }

    @SuppressLint("NewApi")
    public static void tintOverflowButton(final Activity act, @ColorInt int color, int alpha) {
        final ImageButton overflow = findOverflowButton(act);
        if (overflow == null) return;

        overflow.setColorFilter(color);
        if (alpha > 0) {
            // setImageAlpha exists from API 16; older platforms use setAlpha(int).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                overflow.setImageAlpha(alpha);
            } else {
                overflow.setAlpha(alpha);
            }
        }
    }

    /**
     * Depth-first search that returns the first match or null. Without a parent it starts at the
     * framework action_bar view if that view exists, otherwise at the root view.
     */
    private static ImageButton findOverflowButton(final Activity act, final ViewGroup... parent) {
        final ViewGroup contentView;
        if (parent == null || parent.length == 0) {
            // getIdentifier returns 0 when the framework has no such id, and findViewById is then
            // skipped.
            final int actionBarId = act.getResources().getIdentifier("action_bar", "id", "android");
            final View actionBar = actionBarId != 0 ? act.findViewById(actionBarId) : null;
            if (actionBar != null) {
                contentView = (ViewGroup) actionBar;
            } else {
                contentView = (ViewGroup) act.findViewById(android.R.id.content).getRootView();
            }
        } else
            contentView = parent[0];
        final int size = contentView.getChildCount();
        ImageButton button = null;
        for (int i = 0; i < size; i++) {
            final View child = contentView.getChildAt(i);
            // The match is made only by the runtime class's simple name. A null result from a
            // subtree lets the loop go on to the next child.
            if (child instanceof ImageButton && child.getClass().getSimpleName().equals("OverflowMenuButton")) {
                //This is a total hack.
                button = (android.widget.ImageButton) child;
            } else if (child instanceof ViewGroup) {
                button = findOverflowButton(act, (ViewGroup) child);
            }
            if (button != null) {
                break;
            }
        }
        return button;
    }

    public static @ColorInt
    int getToolbarForeground(Activity activity) {
        return resolveThemeColor(activity, R.attr.toolbarForeground);
    }

    public static @ColorInt
    int resolveThemeColor(Activity activity, @AttrRes int attr) {
        TypedValue tv = new TypedValue();
        // resolveRefs is true, so a reference to a colour resource is followed. A null activity or
        // an attribute that does not resolve yields white.
        if (activity != null && activity.getTheme().resolveAttribute(attr, tv, true)) {
            return tv.data;
        } else {
            return Color.WHITE;
        }
    }
}
