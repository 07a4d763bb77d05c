/*
 * Connects NotificationListFragment to its layout. The constructor finds four required views in
 * the source view, stores them in the fragment's fields, and wires the mark-all-as-read button to
 * the fragment's markAllAsRead. unbind reverses all of this and may run only once.
 */
package com.quaneto.common.app.notification.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.sarcs.members.R;

public class NotificationListFragment_ViewBinding implements Unbinder {
    private NotificationListFragment target;

    private View markAllAsReadView;

    public NotificationListFragment_ViewBinding(final NotificationListFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws with a message naming the field when the id is missing from the
        // layout, so layout mismatches fail at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", SuperRecyclerView.class);
        target.unreadCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'unreadCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_mark_all_as_read, "field 'markAllAsRead' and method 'markAllAsRead'");
        target.markAllAsRead = Utils.castView(view, R.id.btn_mark_all_as_read, "field 'markAllAsRead'", Button.class);
        // The button is also kept here so unbind can remove its click listener after the
        // fragment's field has been cleared.
        markAllAsReadView = view;
        // The debouncing listener keeps quick repeated taps from calling markAllAsRead several
        // times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.markAllAsRead();
            }
        });
        target.markAllAsReadPanel = Utils.findRequiredView(source, R.id.mark_all_as_read_panel, "field 'markAllAsReadPanel'");
    }

    @Override
    public void unbind() {
        NotificationListFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.unreadCount = null;
        target.markAllAsRead = null;
        target.markAllAsReadPanel = null;

        markAllAsReadView.setOnClickListener(null);
        markAllAsReadView = null;
    }
}
