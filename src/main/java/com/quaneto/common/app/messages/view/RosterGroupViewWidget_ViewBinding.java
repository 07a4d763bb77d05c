/*
 * Connects a RosterGroupViewWidget to the six views of its roster row. The constructor finds the
 * avatar, name, date, message, unread counter and group-type label by id within source and assigns
 * them to the widget's fields, and unbind nulls the same six. The first unbind clears the target
 * reference, so a repeated call throws IllegalStateException.
 */
package com.quaneto.common.app.messages.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sarcs.members.R;

public class RosterGroupViewWidget_ViewBinding implements Unbinder {
    private RosterGroupViewWidget target;

    @UiThread
    public RosterGroupViewWidget_ViewBinding(RosterGroupViewWidget target, View source) {
        this.target = target;
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.roster_item_useravatar, "field 'userAvatar'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.roster_item_name, "field 'userName'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.roster_item_date, "field 'date'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.roster_item_message, "field 'message'", TextView.class);
        target.counter = Utils.findRequiredViewAsType(source, R.id.roster_item_count, "field 'counter'", TextView.class);
        // The group-type label is the one view beyond the conversation row's set; it is required
        // like the others and also cleared on unbind.
        target.groupType = Utils.findRequiredViewAsType(source, R.id.roster_item_group_type, "field 'groupType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RosterGroupViewWidget target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userAvatar = null;
        target.userName = null;
        target.date = null;
        target.message = null;
        target.counter = null;
        target.groupType = null;
    }
}
