// Stand-in for BottomBar's BottomBarTab (com.roughike:bottom-bar), which no registry serves.
// One tab of the bar: its icon, its title and a badge with a count.
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarTab extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView badgeView;
    private final boolean collapsible;
    private final boolean restricted;
    private int badgeCount;

    /**
     * @param titleResId  string resource shown under the icon
     * @param iconResId   drawable resource of the icon
     * @param id          the tab id reported on selection
     * @param collapsible a collapsible tab shows its title only while it is selected
     * @param restricted  kept with the tab as given
     */
    public BottomBarTab(Context context, int titleResId, int iconResId, int id, boolean collapsible, boolean restricted) {
        super(context);
        setId(id);
        this.collapsible = collapsible;
        this.restricted = restricted;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(6);
        setPadding(padding, padding, padding, padding);

        FrameLayout iconFrame = new FrameLayout(context);
        iconView = new ImageView(context);
        if (iconResId != 0) {
            iconView.setImageResource(iconResId);
        }
        iconFrame.addView(iconView, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        badgeView = new TextView(context);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setTextColor(0xFFFFFFFF);
        badgeView.setMinWidth(dp(16));
        badgeView.setVisibility(GONE);
        iconFrame.addView(badgeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                dp(16), Gravity.TOP | Gravity.END));
        addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        if (titleResId != 0) {
            titleView.setText(titleResId);
        }
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows count on the badge; 0 or less hides the badge. */
    public void setBadgeCount(int count) {
        badgeCount = count;
        if (count > 0) {
            badgeView.setText(String.valueOf(count));
            badgeView.setVisibility(VISIBLE);
        } else {
            badgeView.setVisibility(GONE);
        }
    }

    void setBadgeBackgroundColor(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(8));
        background.setColor(color);
        badgeView.setBackground(background);
    }

    /** Tints icon and title and, for a collapsible tab, shows the title only when selected. */
    void applyState(boolean selected, int color) {
        setSelected(selected);
        iconView.setColorFilter(color);
        titleView.setTextColor(color);
        titleView.setVisibility(collapsible && !selected ? GONE : VISIBLE);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
