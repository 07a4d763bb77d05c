package com.quaneto.actionbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.sarcs.members.R;

/**
 * Keeps an unread count and shows it on a menu item whose action view is the badge layout. Taps on
 * the badge go to the listener given when binding.
 */
public class NotificationBadge {

    private long count;

    private MenuItem menuItem;

    private Context context;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
        showCount();
    }

    public void bindMenuItem(Context context, Menu menu, int itemId, int layoutRes, View.OnClickListener listener) {
        this.context = context;
        this.menuItem = menu.findItem(itemId);
        if (menuItem == null) {
            return;
        }
        View badgeView = LayoutInflater.from(context).inflate(layoutRes, null);
        badgeView.findViewById(R.id.badge_layout).setOnClickListener(listener);
        menuItem.setActionView(badgeView);
        showCount();
    }

    private void showCount() {
        if (menuItem == null) {
            return;
        }
        menuItem.setTitle(count > 0
                ? context.getString(R.string.notifications) + " (" + count + ")"
                : context.getString(R.string.notifications));
        // The item shows its action view, so the badge there reads the same as the title.
        if (menuItem.getActionView() != null) {
            ((TextView) menuItem.getActionView().findViewById(R.id.badge_layout)).setText(menuItem.getTitle());
        }
    }
}
