/*
 * Connects a RosterConversationViewWidget to the five views of its roster row. The constructor
 * finds the avatar, name, date, message and unread counter by id within source and assigns them to
 * the widget's fields, and unbind nulls the same fields. The first unbind also clears the target
 * reference, so calling it twice throws IllegalStateException.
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

public class RosterConversationViewWidget_ViewBinding implements Unbinder {
    private RosterConversationViewWidget target;

    @UiThread
    public RosterConversationViewWidget_ViewBinding(RosterConversationViewWidget target, View source) {
        this.target = target;
        // Every lookup is required: an absent id or a view of another type fails here.
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.roster_item_useravatar, "field 'userAvatar'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.roster_item_name, "field 'userName'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.roster_item_date, "field 'date'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.roster_item_message, "field 'message'", TextView.class);
        target.counter = Utils.findRequiredViewAsType(source, R.id.roster_item_count, "field 'counter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RosterConversationViewWidget target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userAvatar = null;
        target.userName = null;
        target.date = null;
        target.message = null;
        target.counter = null;
    }
}
