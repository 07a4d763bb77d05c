// Stand-in for BottomBar (com.roughike:bottom-bar), which no registry serves; the callers use a
// variant that takes its tabs as a list (setItems). A row of tabs: one is selected at a time, a
// tap selects it and reports its id to the OnTabSelectListener, and tabs carry badges.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectListener onTabSelectListener;
    private int activeTabColor;
    private int inActiveTabColor = 0x99000000;
    private Integer badgeBackgroundColor;
    private int currentTabPosition = -1;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        activeTabColor = theme.getColor(0, 0xFF000000);
        theme.recycle();
    }

    /** Replaces the tabs with the given ones, each taking an equal share of the width. */
    public void setItems(List<BottomBarTab> items) {
        removeAllViews();
        tabs.clear();
        currentTabPosition = -1;
        for (final BottomBarTab tab : items) {
            tabs.add(tab);
            if (badgeBackgroundColor != null) {
                tab.setBadgeBackgroundColor(badgeBackgroundColor);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(tabs.indexOf(tab), true);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        refreshTabs();
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** The tab with that id, or null. */
    public BottomBarTab getTabWithId(int tabId) {
        for (BottomBarTab tab : tabs) {
            if (tab.getId() == tabId) {
                return tab;
            }
        }
        return null;
    }

    /** Selects the tab at position and reports it to the listener. */
    public void selectTabAtPosition(int position) {
        if (position < 0 || position >= tabs.size()) {
            throw new IndexOutOfBoundsException("Can't select tab at position " + position
                    + ". This BottomBar has " + tabs.size() + " tabs.");
        }
        select(position, true);
    }

    /** Leaves no tab selected, without telling the listener. */
    public void clearSelection() {
        select(-1, false);
    }

    /** The listener is told of later selections; null detaches it. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
    }

    public void setCustomBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setInActiveTabColor(int color) {
        inActiveTabColor = color;
        refreshTabs();
    }

    public void setBadgeBackgroundColor(int color) {
        badgeBackgroundColor = color;
        for (BottomBarTab tab : tabs) {
            tab.setBadgeBackgroundColor(color);
        }
    }

    private void select(int position, boolean notify) {
        currentTabPosition = position;
        refreshTabs();
        if (notify && onTabSelectListener != null && position >= 0) {
            onTabSelectListener.onTabSelected(tabs.get(position).getId());
        }
    }

    private void refreshTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = i == currentTabPosition;
            tabs.get(i).applyState(selected, selected ? activeTabColor : inActiveTabColor);
        }
    }
}
